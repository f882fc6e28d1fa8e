package com.fenvozo.parentclub.model;

/**
 * Field values are JSON key names; the first two are envelope keys and the rest belong to each
 * message row.
 */
public class XC_ChatBean {
    public String result = "result"; // 聊天结果
    public String rows = "rows"; // 聊天记录

    public String msgId = "msgId"; // 消息ID
    public String message = "message"; // 消息
    public String msgType = "msgType"; // 消息类型
    public String sender = "sender"; // 发信人
    public String receiver = "receiver"; // 收信人
    public String msgTime = "msgTime"; // 消息时间
    public String mediaUrl = "mediaUrl"; // 视频或音频路径
    public String thumbUrl = "thumbUrl"; // 截图路径
}
