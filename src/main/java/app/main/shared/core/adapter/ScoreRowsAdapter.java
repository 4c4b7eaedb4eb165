/*
 * Turns a list of rows into RecyclerView items that show a name and a score, and subclasses only
 * say how to read those two values from a row. The constructor takes its own copy and sorts it
 * once, so later changes to the caller's list never show here. Each holder finds its two text
 * views once, when it is created, and binding then only sets their text.
 */
package app.main.shared.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalberia.jeetopakistani.jeetopaisa.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Rows of a winners list, a name and a score each, best score first.
 */
public abstract class ScoreRowsAdapter<T extends Comparable> extends RecyclerView.Adapter<ScoreRowsAdapter.RowHolder> {

    public final List<T> rows;
    public final Context context;

    public ScoreRowsAdapter(List<T> rows, Context context) {
        // Copying first leaves the caller's list unsorted; reverse natural order puts the row that
        // compareTo ranks highest at position 0.
        this.rows = new ArrayList<>(rows);
        Collections.sort(this.rows, Collections.reverseOrder());
        this.context = context;
    }

    public abstract String nameOf(T row);

    public abstract Integer scoreOf(T row);

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.item_score_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        holder.nameText.setText(nameOf(rows.get(position)));
        // A null score prints as the text "null", since String.valueOf takes it as an Object.
        holder.scoreText.setText(String.valueOf(scoreOf(rows.get(position))));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView nameText, scoreText;

        public RowHolder(View row) {
            super(row);
            nameText = row.findViewById(R.id.tv_name);
            scoreText = row.findViewById(R.id.tv_score);
        }
    }
}
