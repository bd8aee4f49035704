/*
 * Plain holder for one TCP protocol command sent to or about a device. It carries a serial number,
 * a password, a typed command payload, a command-type string and a protocol number. All fields are
 * public and mutable, so callers may fill them directly or through either constructor.
 */
package com.sybetor.electrombile.model.bean;

/**
 * @desc:tcp协议命令实体类
 */
@SuppressWarnings("all")
public class TcpCmdEntity<T> {
    public String serialNumber;
    public String pwd;
    /**
     * Payload whose type is chosen by the caller through T; toString renders it with its own
     * toString.
     */
    public T tcpCmd;
    public String tcpCmdType;
    public int protocol;

    public TcpCmdEntity() {
    }

    /**
     * Short form for commands that need no password or type string: pwd and tcpCmdType stay null.
     */
    public TcpCmdEntity(String serialNumber, T tcpCmd, int protocol) {
        this.serialNumber = serialNumber;
        this.tcpCmd = tcpCmd;
        this.protocol = protocol;
    }

    public TcpCmdEntity(String serialNumber, String pwd, T tcpCmd, String tcpCmdType, int protocol) {
        this.serialNumber = serialNumber;
        this.pwd = pwd;
        this.tcpCmd = tcpCmd;
        this.tcpCmdType = tcpCmdType;
        this.protocol = protocol;
    }

    @Override
    public String toString() {
        return "TcpCmdEntity{" +
                "serialNumber='" + serialNumber + '\'' +
                ", pwd='" + pwd + '\'' +
                ", tcpCmd=" + tcpCmd +
                ", tcpCmdType='" + tcpCmdType + '\'' +
                ", protocol=" + protocol +
                '}';
    }
}
