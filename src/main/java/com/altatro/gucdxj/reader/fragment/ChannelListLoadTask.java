/*
 * Loads channels off the main thread, then decides on the main thread whether to show them or
 * fetch fresh data first. doInBackground queries the content resolver for one category's channels
 * or for all channels. onPostExecute binds the result through a new ChannelListAdapter, unless the
 * result is empty, the category's last-open time differs from the current active time, or the
 * session has expired. In those cases it stamps the current time on the category and asks the
 * fragment to fetch channels. The task reads and writes the fragment's categoryId, category,
 * channels, adapter and loadingView fields, so the fragment must still have its activity when the
 * task runs.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import com.altatro.app.EudicApplication;
import com.altatro.api.config.MediaDataUtils;
import com.altatro.gucdxj.io.model.MediaChannel;
import com.altatro.gucdxj.provider.CategoryUriBuilder;
import com.altatro.gucdxj.provider.ProviderAuthority;

import java.util.ArrayList;

final class ChannelListLoadTask extends AsyncTask {
    final ChannelListFragment fragment;

    /**
     * These are the fragment arguments. When they are non-null, their "categoryId" is re-read into
     * the fragment on the refetch path.
     */
    private Bundle arguments;

    /**
     * When true, the refetch path updates state but does not show the loading view or call
     * fetchChannels.
     */
    private boolean reload;

    /**
     * Runs on the AsyncTask worker thread. A null categoryId selects every channel, and any
     * non-null id, including an empty one, queries that category. A null resolver yields an empty
     * list, which onPostExecute treats as a reason to refetch.
     */
    protected final Object doInBackground(Object[] params) {
        ContentResolver cr = fragment.getSherlockActivity()
                .getContentResolver();
        ArrayList<MediaChannel> channels = new ArrayList();
        if (cr != null) {
            if (fragment.categoryId != null) {
                return MediaDataUtils.getChannelsByCategory(cr,
                        fragment.categoryId, true);
            }
            return MediaDataUtils.getAllChannels(cr);
        }
        return channels;
    }

    protected final void onPostExecute(Object result) {
        ArrayList<MediaChannel> channels = (ArrayList<MediaChannel>) result;
        super.onPostExecute(channels);
        try {
            // Any one of these four conditions sends control down the refetch path instead of
            // binding. For example, if the category's lastOpenChannelsTime is T1 and
            // lastActiveTime is T2, the times differ, so the category is stamped with T2 and
            // channels are fetched. A later load whose category carries T2 and returns channels
            // then binds the list.
            if ((channels == null)
                    || (channels.size() == 0)
                    || (fragment.category != null && fragment.category.lastOpenChannelsTime
                    .getTime() != EudicApplication.lastActiveTime.getTime())
                    || EudicApplication.isSessionExpired()) {
                try {
                    // The time stamp is written only when a category id is set. With no id, the
                    // arguments check below still runs without touching the provider.
                    if (!TextUtils.isEmpty(fragment.categoryId)) {
                        // The in-memory category is updated before the provider write, so it holds
                        // the new time even if that write fails.
                        fragment.category.lastOpenChannelsTime = EudicApplication.lastActiveTime;
                        ContentResolver cr = fragment.getSherlockActivity().getContentResolver();
                        String categoryId = fragment.category.id;
                        ArrayList<ContentProviderOperation> batch = new ArrayList();
                        ContentValues values = new ContentValues();
                        // Stores lastActiveTime as epoch milliseconds in the category row's
                        // "category_last_open_time" column.
                        values.put(
								"category_last_open_time",
								java.lang.Long.valueOf(EudicApplication.lastActiveTime.getTime()));
                        ContentProviderOperation op = ContentProviderOperation
                                .newUpdate(CategoryUriBuilder.buildCategoryUri(categoryId))
                                .withValues(
                                        values
                                ).build();
                        if (op != null) {
                            batch.add(op);
                        }
                        if (batch.size() != 0) {
                            try {
                                // Batch failures are wrapped in a RuntimeException, which the
                                // enclosing catch prints, so control still reaches the arguments
                                // check.
                                cr.applyBatch(ProviderAuthority.getAuthority(),
                                        batch);
                            } catch (RemoteException e) {
                                throw new RuntimeException(
										"Problem applying batch operation",
										e
								);
                            } catch (OperationApplicationException e2) {
                                throw new RuntimeException(
										"Problem applying batch operation",
										e2
								);
                            } catch (NullPointerException e3) {
                                e3.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                if (arguments != null) {
                    fragment.categoryId = arguments.getString("categoryId");
                    try {
                        // The loading view is shown and fetchChannels called only when this is not
                        // a reload and a category id is present. Either way the method returns
                        // without binding and leaves the current adapter in place.
                        if (!reload && fragment.categoryId != null) {
                            if (fragment.loadingView != null) {
                                fragment.loadingView.setVisibility(View.VISIBLE);
                            }
                            fragment.fetchChannels();
                        }
                        return;
                    } catch (Exception e5) {
                        e5.printStackTrace();
                        return;
                    }
                }
                return;
            }
            // The previous adapter is removed before the new channels list is assigned and a fresh
            // ChannelListAdapter is built over it.
            fragment.setListAdapter(null);
            fragment.channels = channels;
            fragment.adapter = new ChannelListAdapter(fragment);
            fragment.setListAdapter(fragment.adapter);
            fragment.adapter.notifyDataSetChanged();
            // The options menu is enabled and the loading view hidden only once a list has been
            // bound.
            fragment.setHasOptionsMenu(true);
            if (fragment.loadingView != null) {
                fragment.loadingView.setVisibility(View.GONE);
            }
        } catch (Exception e6) {
            e6.printStackTrace();
        }
    }

    ChannelListLoadTask(ChannelListFragment fragment, Bundle args,
                        boolean isReload) {
        this.fragment = fragment;
        this.arguments = args;
        this.reload = isReload;
    }

    /**
     * Runs the same query as doInBackground and returns the typed channel list directly.
     */
    private ArrayList<MediaChannel> loadChannels() {
        ContentResolver cr = fragment.getSherlockActivity().getContentResolver();
        ArrayList<MediaChannel> channels = new ArrayList();
        if (cr != null) {
            if (fragment.categoryId != null) {
                return MediaDataUtils.getChannelsByCategory(cr,
                        fragment.categoryId, true);
            }
            return MediaDataUtils.getAllChannels(cr);
        }
        return channels;
    }

    /**
     * Applies the same rules as onPostExecute to a typed result. It stamps and refetches on an
     * empty or stale result or an expired session, and otherwise binds the list.
     */
    private void onChannelsLoaded(
            ArrayList<MediaChannel> result) {
        super.onPostExecute(result);
        try {
            if ((result == null)
                    || (result.size() == 0)
                    || (fragment.category != null && fragment.category.lastOpenChannelsTime
                    .getTime() != EudicApplication.lastActiveTime.getTime())
                    || EudicApplication.isSessionExpired()) {
                try {
                    if (!TextUtils.isEmpty(fragment.categoryId)) {
                        fragment.category.lastOpenChannelsTime = EudicApplication.lastActiveTime;
                        ContentResolver cr = fragment.getSherlockActivity().getContentResolver();
                        String categoryId = fragment.category.id;
                        ArrayList<ContentProviderOperation> batch = new ArrayList();
                        ContentValues values = new ContentValues();
                        values.put(
								"category_last_open_time",
								java.lang.Long.valueOf(EudicApplication.lastActiveTime.getTime()));
                        ContentProviderOperation op = ContentProviderOperation
                                .newUpdate(CategoryUriBuilder.buildCategoryUri(categoryId))
                                .withValues(
                                        values
                                ).build();
                        if (op != null) {
                            batch.add(op);
                        }
                        if (batch.size() != 0) {
                            try {
                                cr.applyBatch(ProviderAuthority.getAuthority(),
                                        batch);
                            } catch (RemoteException e) {
                                throw new RuntimeException(
										"Problem applying batch operation",
										e
								);
                            } catch (OperationApplicationException e2) {
                                throw new RuntimeException(
										"Problem applying batch operation",
										e2
								);
                            } catch (NullPointerException e3) {
                                e3.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                if (arguments != null) {
                    fragment.categoryId = arguments.getString("categoryId");
                    try {
                        if (!reload && fragment.categoryId != null) {
                            if (fragment.loadingView != null) {
                                fragment.loadingView.setVisibility(View.VISIBLE);
                            }
                            fragment.fetchChannels();
                        }
                        return;
                    } catch (Exception e5) {
                        e5.printStackTrace();
                        return;
                    }
                }
                return;
            }
            fragment.setListAdapter(null);
            fragment.channels = result;
            fragment.adapter = new ChannelListAdapter(fragment);
            fragment.setListAdapter(fragment.adapter);
            fragment.adapter.notifyDataSetChanged();
            fragment.setHasOptionsMenu(true);
            if (fragment.loadingView != null) {
                fragment.loadingView.setVisibility(View.GONE);
            }
        } catch (Exception e6) {
            e6.printStackTrace();
        }
    }
}
