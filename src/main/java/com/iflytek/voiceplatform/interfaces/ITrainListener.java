package com.iflytek.voiceplatform.interfaces;

import com.iflytek.voiceplatform.entities.TrainTask;

import java.util.List;

/**
 * Progress of a voice training session.
 */
public interface ITrainListener {
    void onPageFinish();

    void onTrainError(String errorCode, String errorDescription);

    void onTrainFinish(List<TrainTask> tasks);
}
