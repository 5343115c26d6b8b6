/*
 * Stand-in for the Udesk customer-service SDK's chat message (udesk.core.model.MessageInfo).
 */
package udesk.core.model;

public class MessageInfo {
    private String msgtype;
    private long time;
    private String msgId;
    private int direction;
    private int readFlag;
    private int sendFlag;
    private String msgContent;
    private int playflag;
    private String localPath;
    private long duration;

    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    /** Milliseconds since the epoch, as text. */
    public String getTime() {
        return String.valueOf(time);
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /** 1: sent by the user; 2: received from the agent. */
    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    /** 0: sending; 1: sent; 3: failed. */
    public int getSendFlag() {
        return sendFlag;
    }

    public void setSendFlag(int sendFlag) {
        this.sendFlag = sendFlag;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public int getPlayflag() {
        return playflag;
    }

    public void setPlayflag(int playflag) {
        this.playflag = playflag;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
