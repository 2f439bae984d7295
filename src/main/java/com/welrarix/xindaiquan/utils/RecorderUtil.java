package com.welrarix.xindaiquan.utils;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;

/**
 * 录音
 */
public class RecorderUtil {
    private static final String TAG = "RecorderUtil";
    private MediaRecorder mRecorder;
    private String mFileName;
    private long startTime;
    private long timeInterval;
    private boolean isRecording;

    public RecorderUtil() {
    }

    /**
     * 开始录音
     */
    public void startRecording() {
        if (isRecording) {
            stopRecording();
        }
        File dir = new File(Constants.PATH_RECORD);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        mFileName = Constants.PATH_RECORD + "voice_" + System.currentTimeMillis() + ".aac";
        timeInterval = 0;
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mFileName);
            mRecorder.prepare();
            mRecorder.start();
            startTime = System.currentTimeMillis();
            isRecording = true;
        } catch (Exception e) {
            Log.e(TAG, "start recording failed: " + e);
            release();
        }
    }

    /**
     * 停止录音（未开始时无操作）
     */
    public void stopRecording() {
        if (!isRecording) {
            return;
        }
        isRecording = false;
        timeInterval = (System.currentTimeMillis() - startTime) / 1000;
        try {
            mRecorder.stop();
        } catch (Exception e) {
            Log.e(TAG, "stop recording failed: " + e);
        }
        release();
    }

    private void release() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    /**
     * 录音时长（秒）
     */
    public long getTimeInterval() {
        return timeInterval;
    }

    /**
     * 录音文件路径
     */
    public String getFilePath() {
        return mFileName;
    }
}
