/*
 * When a JUnit launcher session opens, makes GameLauncher's Mixin-transforming class loader the
 * thread's context loader, rethrowing any boot failure unchecked so the session fails.
 */
package com.almelia;

import net.fabricmc.loader.GameLauncher;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class GameLoaderSessionListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Thread.currentThread().setContextClassLoader(GameLauncher.boot());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
