// Replacement for AndroidPicker's FilePicker (cn.qqtheme.framework, not served): a small working file browser
// dialog starting at the root path: the current path, then "..", the folders and the files (hidden ones left out).
// A folder opens; a file is handed to OnFilePickListener.onFilePicked(absolutePath) and the dialog closes.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class FilePicker {

    public static final int FILE = 1;

    public interface OnFilePickListener {
        void onFilePicked(String currentPath);
    }

    private final Activity activity;
    private final int mode;
    private String rootPath;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;
    private int topLineColor = Color.LTGRAY;
    private int topHeight = -1;
    private OnFilePickListener listener;
    private final List<File> entries = new ArrayList<>();
    private Dialog dialog;
    private TextView pathView;
    private ArrayAdapter<String> adapter;

    public FilePicker(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    /** Height in dp of the top bar (the current path); 0 hides it and leaves only the coloured top line. */
    public void setTopHeight(int dp) {
        topHeight = dp;
    }

    public void setOnFilePickListener(OnFilePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        layout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));
        pathView = new TextView(activity);
        pathView.setGravity(Gravity.CENTER_VERTICAL);
        pathView.setPadding((int) (10 * density), 0, (int) (10 * density), 0);
        if (topHeight == 0) pathView.setVisibility(View.GONE);
        layout.addView(pathView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                topHeight > 0 ? (int) (topHeight * density) : (int) (40 * density)));
        ListView list = new ListView(activity);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = entries.get(position);
                if (file.isDirectory()) {
                    open(file);
                } else if (mode == FILE) {
                    dialog.dismiss();
                    if (listener != null) listener.onFilePicked(file.getAbsolutePath());
                }
            }
        });
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        open(new File(rootPath != null ? rootPath : "/"));
        dialog.show();
        if (dialog.getWindow() != null) dialog.getWindow().setLayout(width, height);
    }

    private void open(File dir) {
        pathView.setText(dir.getAbsolutePath());
        entries.clear();
        List<String> names = new ArrayList<>();
        File parent = dir.getParentFile();
        if (parent != null && rootPath != null && !dir.getAbsolutePath().equals(new File(rootPath).getAbsolutePath())) {
            entries.add(parent);
            names.add("..");
        }
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override public int compare(File a, File b) {
                    if (a.isDirectory() != b.isDirectory()) return a.isDirectory() ? -1 : 1;
                    return a.getName().compareToIgnoreCase(b.getName());
                }
            });
            for (File f : files) {
                if (f.getName().startsWith(".")) continue;
                entries.add(f);
                names.add(f.isDirectory() ? f.getName() + "/" : f.getName());
            }
        }
        adapter.clear();
        adapter.addAll(names);
        adapter.notifyDataSetChanged();
    }
}
