/*
 * Runs in three phases. onPreExecute, on the UI thread, raises the moving flag and shows a spinner
 * the user cannot cancel. doInBackground copies every entry of the activity's currentStorage
 * directory into selectedStorage, deleting each source as it goes, and records the new location.
 * onPostExecute, back on the UI thread, lowers the flag and updates the SwitchLocalStorageActivity
 * it was given. It reads and writes that activity's currentStorage, selectedStorage and adapter
 * fields, so selectedStorage must be set before execute is called.
 */
package com.altatro.reader.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.altatro.app.ResourceIds;
import com.altatro.dict.LocalStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Moves the article store from the current location to the selected one behind a blocking
 * progress dialog; LocalStorage.isMoving() is true meanwhile. After a move the app restarts.
 */
final class StorageSwitchTask extends AsyncTask<String, Void, Boolean> {

    private final SwitchLocalStorageActivity activity;
    private ProgressDialog progressDialog;

    StorageSwitchTask(SwitchLocalStorageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        LocalStorage.setMoving(true);
        // A null title, true for indeterminate and false for not cancelable, so the user cannot
        // leave the dialog while files move.
        progressDialog = ProgressDialog.show(activity, null,
                activity.getString(ResourceIds.storageMoving), true, false);
    }

    /**
     * The varargs are ignored; both paths are read from the activity's fields.
     */
    @Override
    protected Boolean doInBackground(String... args) {
        try {
            File from = new File(activity.currentStorage);
            File to = new File(activity.selectedStorage);
            File[] files = from.listFiles();
            // listFiles gives null when the path is not a readable directory, in which case
            // nothing is copied and the loop is skipped.
            if (files != null)
                for (File file : files)
                    move(file, new File(to, file.getName()));
            // Reached only when every move returned without an IOException, so the stored location
            // changes only after all copies succeeded.
            LocalStorage.setCurrentLocation(activity, activity.selectedStorage);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Recursive: a directory is recreated at the target and its children are moved into it, while
     * a file is copied in 8 KiB chunks. Either way the source is deleted last, so a directory is
     * removed only after its children are gone.
     */
    private static void move(File from, File to) throws IOException {
        if (from.isDirectory()) {
            to.mkdirs();
            for (File file : from.listFiles())
                move(file, new File(to, file.getName()));
        } else {
            InputStream in = new FileInputStream(from);
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                // read returns -1 at end of stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0;)
                    out.write(buffer, 0, n);
            } finally {
                // The finally block closes both streams even when a read or write throws, and the
                // exception still propagates to doInBackground.
                in.close();
                out.close();
            }
        }
        from.delete();
    }

    @Override
    protected void onPostExecute(Boolean moved) {
        LocalStorage.setMoving(false);
        progressDialog.dismiss();
        if (moved) {
            // Updates the field that the adapter's getView compares against, so the redraw labels
            // the new location as current.
            activity.currentStorage = activity.selectedStorage;
            activity.adapter.notifyDataSetChanged();
            new AlertDialog.Builder(activity).setMessage(ResourceIds.storageMoved)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new StorageRestartListener(activity))
                    .show();
        } else {
            Toast.makeText(activity, ResourceIds.storageMoveFailed, Toast.LENGTH_LONG).show();
            // The list is redrawn with currentStorage unchanged, so the old location keeps its
            // current label.
            activity.adapter.notifyDataSetChanged();
        }
    }
}
