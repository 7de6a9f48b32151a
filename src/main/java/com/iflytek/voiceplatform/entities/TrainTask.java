package com.iflytek.voiceplatform.entities;

/**
 * One task of a voice training session, as ITrainListener.onTrainFinish reports them.
 */
public class TrainTask {
}
