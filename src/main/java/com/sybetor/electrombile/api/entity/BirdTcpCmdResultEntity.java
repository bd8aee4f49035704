/*
 * Models one command record from the server, with string ids, timestamps and int counters, and
 * holds no parsing logic of its own. obtainEmptyResult builds a placeholder that knows only its
 * cid. isDelCompleted turns the delflag counter into a yes or no.
 */
package com.sybetor.electrombile.api.entity;

/**
 * <pre>
 *     desc   : 响应结果实体类
 * </pre>
 */

public class BirdTcpCmdResultEntity{

    public String id;
    public String cid;
    public String cmdtype;
    public String cmdid;
    public String cmdmsg;
    public String createtime;
    public String cmdtxt;
    /**
     * Typed Object, so any value assigned is kept as is and printed through its own toString.
     */
    public Object updatetime;
    public int getcount;
    public int delflag;
    public String retime;
    public int isread;
    public String returnmsg;
    public int comid;
    public int equid;
    public String sessionid;
    public String clientid;

    /**
     * Every other field keeps its Java default, null for strings and 0 for ints, so isDelCompleted
     * on this result answers false.
     */
    public static BirdTcpCmdResultEntity obtainEmptyResult(String cid){
        BirdTcpCmdResultEntity resultInfo = new BirdTcpCmdResultEntity();
        resultInfo.cid = cid;
        return resultInfo;
    }



    /**
     * 是否已经下发成功，delflag 为 1 表示已下发
     *
     * @return true ：已下发
     */
    public boolean isDelCompleted() {
        // Only the exact value 1 counts; 0, 2 or a negative delflag all give false.
        return delflag == 1;
    }

    @Override
    public String toString() {
        return "BirdTcpCmdResultEntity{" +
                "id='" + id + '\'' +
                ", cid='" + cid + '\'' +
                ", cmdtype='" + cmdtype + '\'' +
                ", cmdid='" + cmdid + '\'' +
                ", cmdmsg='" + cmdmsg + '\'' +
                ", createtime='" + createtime + '\'' +
                ", cmdtxt='" + cmdtxt + '\'' +
                ", updatetime=" + updatetime +
                ", getcount=" + getcount +
                ", delflag=" + delflag +
                ", retime='" + retime + '\'' +
                ", isread=" + isread +
                ", returnmsg='" + returnmsg + '\'' +
                ", comid=" + comid +
                ", equid=" + equid +
                ", sessionid='" + sessionid + '\'' +
                ", clientid='" + clientid + '\'' +
                '}';
    }
}
