/*
 * Starts the HostMonitor service through NativeRuntime when the phone finishes booting and again
 * whenever the user unlocks it. The service is named by the app's package name plus "/" and the
 * HostMonitor class path, and intents with any other action do nothing.
 */
package com.veltedor.lib.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {
            NativeRuntime
                    .getInstance()
                    .startService(
                            context.getPackageName()
                                    + "/com.veltedor.lib.service.HostMonitor",
                            AppHolder.getContext());
        } else if ("android.intent.action.USER_PRESENT"
                .equals(intent.getAction())) {
            // Unlocking the phone starts the monitor too, as the boot does.
            if (NativeRuntime.getInstance() != null) {
                NativeRuntime
                        .getInstance()
                        .startService(
                                context.getPackageName()
                                        + "/com.veltedor.lib.service.HostMonitor",
                                AppHolder.getContext());
            }
        }
    }
}
