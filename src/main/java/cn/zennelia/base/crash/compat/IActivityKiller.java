/*
 * Declares finishing hooks for launch, resume, pause and stop, each given the Message for that
 * step.
 */
package cn.zennelia.base.crash.compat;

import android.os.Message;

public interface IActivityKiller {

    void finishLaunchActivity(Message msg);

    void finishResumeActivity(Message msg);

    void finishPauseActivity(Message msg);

    void finishStopActivity(Message msg);
}
