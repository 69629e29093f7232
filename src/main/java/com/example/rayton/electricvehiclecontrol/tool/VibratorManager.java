/*
 * Wraps the system vibrator in one shared instance; each pattern method cancels any current
 * vibration and then starts a pattern that repeats until cancel is called. If the service lookup
 * gave null, every method returns without doing anything.
 */
package com.example.rayton.electricvehiclecontrol.tool;

import android.content.Context;
import android.os.Vibrator;

import com.example.rayton.electricvehiclecontrol.App;

public class VibratorManager {

    private Vibrator vibrator;

    private VibratorManager(){

        if (vibrator == null){

            vibrator =(Vibrator) App.getINSTANCE().getSystemService(Context.VIBRATOR_SERVICE);

        }

    }

    private static class SingletonHolder {
        /**
         * Built on the first getInstance call, so App's instance must already be available by
         * then.
         */
        private static final VibratorManager instance = new VibratorManager();
    }

    public static VibratorManager getInstance(){

        return VibratorManager.SingletonHolder.instance;
    }

    public void shorShark(){

        if (vibrator == null){

            return;

        }

        vibrator.cancel();
        long[] pattern = {100, 200, 100, 200}; // OFF/ON/OFF/ON...
        // Repeat index 0 loops the whole pattern from its start.
        vibrator.vibrate(pattern, 0);

    }

    public void longShark(){

        if (vibrator == null){

            return;

        }

        vibrator.cancel();
        long[] pattern = {100, 100, 100, 1000}; // OFF/ON/OFF/ON...
        vibrator.vibrate(pattern, 0);

    }

    public void cancel(){

        if (vibrator == null){

            return;

        }

        vibrator.cancel();

    }

}
