/*
 * Shows DeviceInfo entries in a RecyclerView, one row per Bluetooth address, and reports a tapped
 * row to an IDeviceSelectedListener. The adapter keeps its own copy of the entries. addDevice
 * updates a row in place when its address is already listed and appends otherwise, while
 * setDevices and clearDevice replace the whole list. A tap marks the row 'Connecting...' and sets
 * a busy flag that blocks further taps until updateDeviceConnStatus clears that address's row.
 */
package com.jalbetix.connection.ui;

import android.bluetooth.BluetoothDevice;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalbetix.awlib.R;
import com.jalbetix.connection.DeviceInfo;
import com.jalbetix.connection.IDeviceSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class BlueDeviceAdapter extends RecyclerView.Adapter<BlueDeviceAdapter.ViewHolder> implements
        View.OnClickListener{
    static String TAG="JALBETIX_RD";
    /**
     * Holds the five text views of one row, looked up once per created view so binding only sets
     * text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView textView_bd_addr;
        public final TextView textView_device_name;
        public final TextView textView_rssi;
        public final TextView textView_conn_status;
        public final TextView textView_bond;




        public ViewHolder(View view) {
            super(view);

            textView_bd_addr = (TextView) view.findViewById(R.id.textView_bd_addr);
            textView_device_name = (TextView) view.findViewById(R.id.textView_device_name);
            textView_conn_status = (TextView) view.findViewById(R.id.textView_conn_status);
            textView_rssi = (TextView) view.findViewById(R.id.textView_rssi);
            textView_bond = (TextView) view.findViewById(R.id.textView_bond);


        }
    }
    /**
     * The constructor copies the given entries into this list, so later changes to the caller's
     * list are not seen.
     */
    List<DeviceInfo> _list=new ArrayList<>();
    /**
     * Used to turn a clicked row view back into its position.
     */
    RecyclerView _recyclerView;

    public BlueDeviceAdapter(RecyclerView recyclerView, List<DeviceInfo> devices) {
        _recyclerView=recyclerView;
        this._list.addAll(devices);
    }
    public void clearDevice(){
        _list.size();
        this._list.clear();
        notifyDataSetChanged();
    }
    public void setDevices(List<DeviceInfo> devices){
        this._list.clear();
        this._list.addAll(devices);
        notifyDataSetChanged();
    }
    public void updateDeviceConnStatus(DeviceInfo deviceInfo){
        BluetoothDevice bluetoothDevice= deviceInfo.getBluetoothDevice();
        if(bluetoothDevice ==null){
            return ;
        }
        // Rows are matched by address. When no row matches, nothing changes, including the busy
        // flag.
        for(int i=0;i<_list.size();i++){
            if(_list.get(i)._bd.getAddress().equals(bluetoothDevice.getAddress())==false){
                continue;
            }
            // Clearing the status text and the busy flag lets the user tap a row again, for
            // example after a failed connect.
            _list.get(i)._conn_status="";
            _isConnecting=false;
            notifyItemRangeChanged(i,1);
            return ;
        }


    }
    public void addDevice(DeviceInfo deviceInfo){

        for(int i=0;i<_list.size();i++){
            // Same address: the new entry replaces the old one, so repeated scan results refresh
            // that row instead of adding another. Example: a device seen at -60 and then at -55
            // stays one row showing -55.
            if(_list.get(i)._bd.getAddress().equals(deviceInfo._bd.getAddress())==true){
                _list.set(i,deviceInfo);
                notifyItemRangeChanged(i,1);
                return ;
            }
        }
        // The index is taken before adding so notifyItemInserted names the new last row.
        int index=_list.size();
        _list.add(deviceInfo);
        notifyItemInserted(index);
    }
    // Create new views (invoked by the layout manager)
    @Override
    public BlueDeviceAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Create a new view, which defines the UI of the list item
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.bluetooth_device_info_row_item, viewGroup, false);
        // One listener serves every row; onClick works out which row was tapped.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onClick(View v) {


        int n=0;
        // getChildLayoutPosition gives NO_POSITION (-1) for a view not laid out in the list, which
        // the range check rejects.
        n=_recyclerView.getChildLayoutPosition(v);
        if(n<0|| n>=_list.size()){
            return ;
        }
        // Taps are ignored while a connection started from this list is pending.
        if(this._isConnecting ==true){
            return ;
        }
        DeviceInfo selectedDeviceInfo= _list.get(n);
        selectedDeviceInfo._conn_status="Connecting...";
        notifyItemRangeChanged(n,1);
        if(this._listener!=null){
            this._listener.onDeviceSelected(selectedDeviceInfo);
        }
        // Set after the listener call and held until updateDeviceConnStatus clears it.
        this._isConnecting =true;




    }
    public IDeviceSelectedListener _listener;
    boolean _isConnecting=false;
    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        // Get element from the dataset at this position and replace the
        // contents of the view with that element
        if(position<0 ||position>=_list.size()){
            return ;
        }
        try {
            DeviceInfo info=_list.get(position);
            viewHolder.textView_bd_addr.setText(info._bd.getAddress());
            viewHolder.textView_device_name.setText(info._bd.getName());
            viewHolder.textView_conn_status.setText(info._conn_status);
            // Only entries with a scan result have an RSSI; others show a blank.
            if(info._sr!=null) {
                viewHolder.textView_rssi.setText(String.valueOf(info._sr.getRssi()));
            }else{
                viewHolder.textView_rssi.setText(" ");
            }
            // Bond states other than the three listed leave the column empty.
            int s= info._bd.getBondState();

            String strPairState="";
            if(s== BluetoothDevice.BOND_NONE){
                strPairState="NONE";
            }else if(s== BluetoothDevice.BOND_BONDING){
                strPairState="BONDING";
            }else if(s== BluetoothDevice.BOND_BONDED){
                strPairState="BONDED";
            }
            viewHolder.textView_bond.setText(strPairState);


        }catch(Exception ex){
            Log.e(TAG, ex.getMessage(), ex);
        }


    }

    // Return the size of the dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return _list.size();
    }
}
