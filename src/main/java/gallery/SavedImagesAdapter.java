/*
 * Feeds a RecyclerView with the image files of the home activity's results directory. loadFiles
 * rebuilds the list from disk; a bound row loads its file through Glide and opens
 * ViewImageActivity on a click. Loading does not notify the view, so callers must pair loadFiles
 * with notifyChanged, and the activity's directory and filter are read on every load.
 */
package gallery;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.HomeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import logo.maker.text.logo.ViewImageActivity;

import runnableapps.imagetotext.R;

/**
 * The saved results of the results folder, newest first.
 */
public class SavedImagesAdapter extends RecyclerView.Adapter<SavedImagesAdapter.Holder> {
    private final HomeActivity activity;
    private final List<File> files = new ArrayList<>();

    public SavedImagesAdapter(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts from an empty list each time, so a file deleted since the last call drops out instead
     * of staying as a stale row.
     */
    public void loadFiles() {
        files.clear();
        // listFiles returns null, not an empty array, when the path is not a readable directory,
        // so that case leaves the list empty.
        File[] found = activity.getResultsDir().listFiles(activity.imageFileFilter);
        if (found != null) {
            files.addAll(Arrays.asList(found));
        }
        // Reversing the comparator puts the newest file first: files modified at times 100 and 200
        // end up as [200, 100].
        files.sort(Comparator.comparingLong(File::lastModified).reversed());
    }

    /**
     * Redraws every row because the list may change completely; call this after loadFiles.
     */
    public void notifyChanged() {
        notifyDataSetChanged();
    }

    /**
     * Gives the same value as getItemCount, for callers outside the adapter API, such as a check
     * for an empty gallery.
     */
    public int getCount() {
        return files.size();
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved_image, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        File file = files.get(position);
        images.ImageViewLoader.load(activity, holder.image, Uri.fromFile(file).toString());
        // The lambda captures this row's file, so a recycled holder gets a fresh listener on each
        // bind.
        holder.itemView.setOnClickListener(v -> ViewImageActivity.start(activity, file));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
