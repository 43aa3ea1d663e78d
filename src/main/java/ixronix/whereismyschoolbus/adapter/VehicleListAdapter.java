/*
 * Shows a list of tracked vehicles in a RecyclerView, one row per DeviceInfo record. The
 * constructor keeps the given list by reference, so getAdapterList hands back the same list the
 * adapter reads. onCreateViewHolder inflates the row layout and wraps it in MyViewHolder, which
 * looks up the row's child views once. onBindViewHolder then fills those views for one position
 * with the name, location, last data date, status text, a status color swatch and an image that
 * Picasso loads from IMAGE_BASE_URL plus the device's image path.
 */
package ixronix.whereismyschoolbus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import ixronix.whereismyschoolbus.Model.tracking.DeviceInfo;
import ixronix.whereismyschoolbus.R;
import ixronix.whereismyschoolbus.constants.ApiConstants;

public class VehicleListAdapter extends RecyclerView.Adapter<VehicleListAdapter.MyViewHolder> {
    List<DeviceInfo> vehicleList;
    Context context;

    /**
     * Holds the row's child views, found once per inflated row, so that binding only sets their
     * values and does not search the view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView date, location, model;
        ImageView vehicleImage;
        public TextView status;
        View statusColor;

        public MyViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.Date);
            location = view.findViewById(R.id.vehicle_Location);
            model = view.findViewById(R.id.Model_No);
            vehicleImage = view.findViewById(R.id.vehicle_Image);
            status = view.findViewById(R.id.vehicleStatus);
            statusColor = view.findViewById(R.id.Status_color);
        }
    }


    public VehicleListAdapter(Context c, List<DeviceInfo> vehicleList) {
        context = c;
        this.vehicleList = vehicleList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tracking_vehiclelist_row, parent, false);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Any exception thrown while binding is logged and swallowed, so the row keeps whatever
        // values were set before the failing step, which may include values left from an earlier
        // binding of this holder.
        try {

            final DeviceInfo deviceInfo = vehicleList.get(position);
            String image = ApiConstants.IMAGE_BASE_URL + deviceInfo.getDeviceImage();


            holder.model.setText(deviceInfo.getVehicleName());
            holder.location.setText(deviceInfo.getVehicleLocation());
            holder.date.setText(deviceInfo.getLastDataDate());


            // Example: status "Running" with extra status "Idle" shows "Running, Idle", while a
            // null or empty extra status shows "Running" alone.
            if (deviceInfo.getVehicleExtraStatus() != null && !deviceInfo.getVehicleExtraStatus().isEmpty())
                holder.status.setText(deviceInfo.getVehicleStatus() + ", " + deviceInfo.getVehicleExtraStatus());
            else
                holder.status.setText(deviceInfo.getVehicleStatus());


            // Color.parseColor throws for a string it cannot parse, which lands in the catch below
            // after the text fields are already filled.
            holder.statusColor.setBackgroundColor(Color.parseColor((deviceInfo.getVehicleStatus_ColorCode() )));

            // Picasso fetches the image asynchronously and sets it on the ImageView when it
            // arrives.
            Picasso.with(context).load(image).into(holder.vehicleImage);

        } catch (Exception e) {
            Log.d("listing exception", e.toString());
        }

    }


    @Override
    public int getItemViewType(int position) {

        // Each position becomes its own view type, so RecyclerView only reuses a holder for the
        // same position and never recycles one row's views into another.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        if (vehicleList == null) return 0;
        else {
            Log.d("vehicle", vehicleList.size() + "");
            return vehicleList.size();
        }
    }

    public List<DeviceInfo> getAdapterList() {
        return vehicleList;
    }
}
