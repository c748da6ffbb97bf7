package org.base.app;

import android.app.Application;

/** Stand-in for the maker's base application class, which is not served: a plain Application. */
public class BaseApplication extends Application {
}
