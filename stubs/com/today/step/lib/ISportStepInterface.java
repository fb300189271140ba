// A stand-in for the step-counter library (today-step): its AIDL interface, served in the app's own process.
package com.today.step.lib;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface ISportStepInterface {
    int getCurrentTimeSportStep() throws RemoteException;

    abstract class Stub extends Binder implements ISportStepInterface {
        public static ISportStepInterface asInterface(IBinder obj) {
            return (ISportStepInterface) obj;
        }
    }
}
