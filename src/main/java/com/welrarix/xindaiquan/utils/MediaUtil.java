/*
 * Plays audio from an open file stream on one shared MediaPlayer owned by an eagerly created
 * singleton, keeping an optional frame animation in step. play first calls stop, starts the
 * animation, then resets, prepares and starts the player. Completion or an IO error calls stop,
 * which halts the player and rewinds the animation to its first frame. getDuration uses its own
 * temporary player.
 */
package com.welrarix.xindaiquan.utils;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.welrarix.xindaiquan.App;

import java.io.FileInputStream;
import java.io.IOException;

public class MediaUtil {
    private final static String TAG = "MediaUtil";
    private MediaPlayer player;
    private static MediaUtil instance = new MediaUtil();
    private MediaUtil(){
        player = new MediaPlayer();
    }
    public static MediaUtil getInstance(){
        return instance;
    }
    /**
     * Get the Mediaplayer instance of the model class
     */
    public MediaPlayer getPlayer(){
        return player;
    }
    public void play(FileInputStream fis, final AnimationDrawable frameAnimation){
        stop(frameAnimation);
        try {
            if (frameAnimation!=null){
                frameAnimation.start(); //Play voice animation
            }
            // reset returns the player to idle, so setDataSource is allowed after an earlier
            // playback.
            player.reset();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    stop(frameAnimation);  //Stop when the voice playback is finished
                }
            });
            player.setDataSource(fis.getFD());
            player.prepare();
            player.start();
        } catch (IOException e) {
            Log.e(TAG, "play error:" + e);
            stop(frameAnimation);
        }
    }

    public void stop(AnimationDrawable frameAnimation){
        if(player != null){
            if (player.isPlaying()) {
                player.stop();
            }
        }
        if (frameAnimation != null) {
            frameAnimation.stop();
            frameAnimation.selectDrawable(0);
        }
    }

    public long getDuration(String uri){
        MediaPlayer mediaPlayer = MediaPlayer.create(App.getInstans(), Uri.parse(uri));
        // create gives null when the URI can't be prepared, so this reports 0 ms.
        if (mediaPlayer == null) {
            return 0;
        }
        long duration = mediaPlayer.getDuration();
        mediaPlayer.release();
        return duration;
    }
}
