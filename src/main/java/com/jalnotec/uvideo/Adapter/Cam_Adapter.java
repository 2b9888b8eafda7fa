/*
 * Adapts a RecyclerView to a list whose reference it keeps rather than copies, so the caller still
 * owns camlist, and changes show only once the adapter is notified. Rows inflate cam_item. Binding
 * fills the name and sets a new click listener. The holder caches the name TextView so that a bind
 * does no view lookup.
 */
package com.jalnotec.uvideo.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnotec.uvideo.R;
import com.jalnotec.uvideo.Utils.Cam_Model;
import com.jalnotec.uvideo.Utils.Click_Handel;

import java.util.ArrayList;

/**
 * One row per cam, showing its name; tapping a row hands its url and name to the Click_Handel.
 */
public class Cam_Adapter extends RecyclerView.Adapter<Cam_Adapter.ViewHolder> {
    Context context;
    ArrayList<Cam_Model> camlist;
    Click_Handel click_handel;

    public Cam_Adapter(Context context, ArrayList<Cam_Model> camlist, Click_Handel click_handel) {
        this.context = context;
        this.camlist = camlist;
        this.click_handel = click_handel;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; parent is still passed
        // so that cam_item's layout params resolve against it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cam_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // final so the listener below captures this row's cam. Rows are recycled, so the listener
        // is replaced on each bind, and a tap reports the cam bound last, not an earlier one at
        // that holder.
        final Cam_Model cam_model = camlist.get(position);
        holder.name.setText(cam_model.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click_handel.handleclick(cam_model.getUrl(), cam_model.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Read live from the shared list, so an empty list shows no rows.
        return camlist.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder. If cam_item has no TextView with id cam_name, name stays
            // null and onBindViewHolder throws NullPointerException.
            name = itemView.findViewById(R.id.cam_name);
        }
    }
}
