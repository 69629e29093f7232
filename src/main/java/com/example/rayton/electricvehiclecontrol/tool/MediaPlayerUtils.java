/*
 * Keeps one shared MediaPlayer in a static field and offers static calls to play a looping
 * resource clip or a file, pause playback, and read progress. The static block creates the first
 * player when the class loads. play(int) releases that player and replaces it with a new one built
 * from the resource, while play(File) reuses the existing player after reset. playPath holds the
 * file last started by play(File), and play(int) clears it, so getNowPlay shows which kind of
 * source is active.
 */
package com.example.rayton.electricvehiclecontrol.tool;

import android.media.MediaPlayer;

import com.example.rayton.electricvehiclecontrol.App;

import java.io.File;
import java.io.IOException;

public class MediaPlayerUtils {
    private static final String TAG ="MediaPlayerUtils" ;
    /**
     * This field is public and can be replaced: play(int) swaps in a new instance, so a reference
     * held elsewhere can point to a released player.
     */
    public static MediaPlayer mediaPlayer;//播放器
    private static String playPath = "";//播放的音乐路径

    static {
        if (mediaPlayer == null) {//没有实例化播放器
            //初始化播放器
            mediaPlayer = new MediaPlayer();
            //播放完毕监听
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                }

            });
            //播放错误监听
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {

                    return false;
                }

            });
        }
    }
    //判断当前播放器是否正在播放
    public static boolean isPlay(){
        if(mediaPlayer == null)
            return false;
        return mediaPlayer.isPlaying();
    }
    //播放
    public static void play(int rid) {
        try {
            mediaPlayer.stop();
            mediaPlayer.reset();
            // A released player must not be used again, which is why the field is reassigned on
            // the next line.
            mediaPlayer.release();
            // MediaPlayer.create returns an already prepared player, so start can follow directly
            // without prepare.
            mediaPlayer = MediaPlayer.create(App.getINSTANCE(), rid);
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
            // Sets both channels to 0.2 of full volume after playback has started.
            mediaPlayer.setVolume(0.2f, 0.2f);
            playPath = "";
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }
    //播放，失败时返回 false
    public static boolean play(File file) {
        try {
            //如果正在播放
            if (mediaPlayer !=null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            } else if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset returns the player to idle, so a new data source can be set whether it was
            // just stopped or newly created.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(file.getPath());
            // prepare runs synchronously; a file that cannot be opened throws IOException, and the
            // method then returns false.
            mediaPlayer.prepare();
            mediaPlayer.start();
            playPath = file.getPath();
            return true;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }catch (IOException e){
            e.printStackTrace();
        }
        return false;
    }
    //停止
    public static void stop(){
        if(mediaPlayer != null && mediaPlayer.isPlaying()){
            // Uses pause rather than stop, so the same source can continue later with start.
            mediaPlayer.pause();
        }
    }
    //获取音乐进度百分比
    public static float  getPogress(){
        if(mediaPlayer != null && mediaPlayer.isPlaying()){
            // Casting before the division keeps the fraction: 30000 ms of 120000 ms gives 0.25. A
            // paused player returns 0, not its position.
            return (float) mediaPlayer.getCurrentPosition()/mediaPlayer.getDuration();
        }
        //不播放返回0
        return 0f;
    }
    //获取音乐总时长
    public static int  getDuration(){
        return mediaPlayer.getDuration();
    }
    //获取当前播放音乐的路径
    public static String getNowPlay(){
        return playPath;
    }
}
