// Stand-in for LitePal (org.litepal.LitePal, not served): the start of the object store that
// org.litepal.crud.DataSupport keeps in Android SQLite. Only the members the app calls.
package org.litepal;

import android.app.ActivityThread;
import android.content.Context;

public class LitePal {
    private static Context context;

    /** Called from the Application's onCreate, as with the real library. */
    public static void initialize(Context c) {
        context = c.getApplicationContext();
    }

    /** The context the database is opened with: the running application, else the one given to initialize. */
    public static Context getContext() {
        Context app = ActivityThread.currentApplication();
        return app != null ? app : context;
    }
}
