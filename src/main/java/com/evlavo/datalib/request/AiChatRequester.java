/*
 * Sends a question to the endpoint under the key aiChatAnswer and has the reply parsed as
 * TinyAiAnswer. The result goes to the given IReqNetFinished, tagged with reqId.
 */
package com.evlavo.datalib.request;

import com.evlavo.customerservice.TinyAiAnswer;
import com.evlavo.fund.net.HttpCaller;
import com.evlavo.fund.net.interfaces.IReqNetFinished;

/**
 * 智能客服：提问并取回答
 */
public class AiChatRequester {
    public static final String aiChatAnswer = "MAIN_AI_CHAT_ANSWER";

    public static void requestAnswer(String token, String question, String source, int reqId, IReqNetFinished finish) {
        // The trailing arguments list each parameter name followed by its value: token, question
        // and source.
        HttpCaller.getInstance().requestNormal(aiChatAnswer, TinyAiAnswer.class, false, null, reqId, finish,
                "token", token, "question", question, "source", source);
    }
}
