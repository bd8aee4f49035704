/*
 * JSON request body for a platform TCP command. A serializer writes the public fields by name, so
 * renaming one changes the request.
 */
package com.sybetor.electrombile.model.bean;

/**
 * @desc:Bird(gpslink)平台TCP指令实体类，作为JSON请求体发送
 */
public class BirdTcpCmdEntity {
    /**
     * 指令码，如S15、FINDCAR
     */
    public String code;
    /**
     * 指令参数
     */
    public String param;
    public int n;

    public BirdTcpCmdEntity(String code, String param, int n) {
        this.code = code;
        this.param = param;
        this.n = n;
    }

    /**
     * Has the same effect as assigning param directly; only the method name differs from the
     * field.
     */
    public void setParameter(String param) {
        this.param = param;
    }

    @Override
    public String toString() {
        return "BirdTcpCmdEntity{" +
                "code='" + code + '\'' +
                ", param='" + param + '\'' +
                ", n=" + n +
                '}';
    }
}
