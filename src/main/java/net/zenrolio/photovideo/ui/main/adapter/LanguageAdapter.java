/*
 * Lists the language names from a string-array resource in a RecyclerView and marks the row whose
 * text equals the locale stored in PhotoVideoPreferences with a visible icon. The stored locale is
 * read once in the constructor, so the mark does not move until a new adapter is built. Row taps
 * are passed on as positions to an optional LanguageSelectListener, and the caller maps a position
 * back to a name with getLanguage.
 */
package net.zenrolio.photovideo.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.util.PhotoVideoPreferences;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageHolder> {

    private String[] languages;
    private String selectedLanguage;
    private LayoutInflater inflater;
    private LanguageSelectListener listener;

    public LanguageAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        languages = context.getResources().getStringArray(R.array.language_array);
        PhotoVideoPreferences preferences = new PhotoVideoPreferences(context);
        // onBindViewHolder compares this with each entry by exact string equality, so a row is
        // marked only if the array entry is spelled exactly like the stored locale.
        selectedLanguage = preferences.getLocale().get();
    }

    @Override
    public LanguageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.language_list_item, parent, false);
        return new LanguageHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LanguageHolder holder, final int position) {
        // The position is captured when the row is bound, so a row bound at position 2 reports 2
        // when tapped.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setListener is called are dropped.
                if (listener != null) {
                    listener.onLanguageSelected(position);
                }
            }
        });

        String language = getLanguage(position);
        holder.nameText.setText(language);
        // The icon is set in both branches because a recycled holder keeps the visibility it had
        // for its previous row.
        if (language.equals(selectedLanguage)) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }
    }

    public String getLanguage(int position) {
        // Returns null past the end of the array or when no array is held; positions from
        // onBindViewHolder stay below getItemCount, so binding always gets a name.
        if (languages != null && languages.length > position) {
            return languages[position];
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return languages != null ? languages.length : 0;
    }

    public class LanguageHolder extends RecyclerView.ViewHolder {

        RelativeLayout rootLayout;
        TextView nameText;
        ImageView selectedIcon;

        public LanguageHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.container);
            nameText = (TextView) itemView.findViewById(R.id.name);
            selectedIcon = (ImageView) itemView.findViewById(R.id.selected);
        }
    }

    public void setListener(LanguageSelectListener listener) {
        this.listener = listener;
    }

    public interface LanguageSelectListener {

        void onLanguageSelected(int position);
    }
}
