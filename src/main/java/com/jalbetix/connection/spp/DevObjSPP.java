/*
 * Wraps one RFCOMM socket to a bonded device. Construction connects at once and starts a reader
 * thread, and a failed connect closes the socket and throws. Commands go out through write.
 * Incoming bytes go either to the inherited handling or, split by a DevObjHAParser, to the rx
 * listener. The _is_aw_spp flag picks the service UUID and which path send_HA_command and
 * onDataReceived take. When the read loop ends on an I/O error, both listeners are told the link
 * dropped.
 */
package com.jalbetix.connection.spp;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.jalbetix.connection.INotifyListener;
import com.jalbetix.connection.ha.DevObjHAParser;
import com.jalbetix.connection.ha.ResReadInfo;
import com.jalbetix.ota.DevObjOTA;
import com.jalbetix.ota.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class DevObjSPP extends DevObjOTA implements Runnable{
    static String TAG="AW_SPP";
    private  BluetoothSocket _socket;
    private BluetoothDevice _device;
    private InputStream _is;
    private OutputStream _os;
    IConnectionListener _sppc;
    boolean _is_aw_spp=false;
    public DevObjSPP(BluetoothDevice device,IConnectionListener sppc)throws Exception{
        this(device,sppc,false);
    }
    public DevObjSPP(BluetoothDevice device,IConnectionListener sppc,boolean isAwSpp)throws Exception{
        try {
            _is_aw_spp=isAwSpp;
            this._device = device;
            this._sppc = sppc;
            connect();
        }catch(Exception ex){
            Log.e(TAG, ex.getMessage(), ex);
            // Releases a socket created before the failure; the rethrown exception keeps the
            // original message.
            try { close(); } catch (Exception ignored) { }
            throw new Exception("Connect Fail :"+ex.getMessage());
        }
    }
    DevObjHAParser _parser=new DevObjHAParser();

    static final String SPP_UUID_AW="00001101-0000-1000-8000-00805f9b34fb";
    static final String SPP_UUID_HA="000007E3-0000-1000-8000-00805f9b34fb";
    private void connect()throws Exception{
        // Any earlier socket is closed first so a reconnect does not leave it open.
        close();
        Log.d(TAG, "_is_aw_spp="+_is_aw_spp);
        UUID spp_uuid =UUID.fromString( _is_aw_spp? SPP_UUID_AW :SPP_UUID_HA  );
        Log.i(TAG,"UUID_get="+spp_uuid.toString());
        _socket= this._device.createRfcommSocketToServiceRecord(spp_uuid);
        Log.i(TAG, "socket created");
        // Blocks until the link is up or throws; a throw reaches the constructor's catch.
        _socket.connect();
        Log.i(TAG, "socket connect");
        // close() above cleared this flag, so it is set again before the reader thread starts;
        // otherwise the loop would exit at once.
        _isReading=true;
        _is= _socket.getInputStream();
        _os=_socket.getOutputStream();
        Log.i(TAG,"socket open stream ok");
        Thread t=new Thread(this);
        t.start();
    }

    protected INotifyListener _INotifyListener;
    public void setINotifyListener(INotifyListener iNotifyListener){
        _INotifyListener =iNotifyListener;
    }

    @Override
    public byte[] send_HA_command(final String tag,boolean isSET,byte ext,byte HA_CODE,byte... contents)throws Exception{
        if(_is_aw_spp==true){
            return super.send_HA_command(tag, isSET,ext, HA_CODE, contents);
        }
        return send_HA_command_imp( tag, isSET, ext, HA_CODE, contents);
    }
    private byte[] send_HA_command_imp(final String tag,boolean isSET,byte ext,byte HA_CODE,byte... contents)throws Exception{
        byte code_head;
        // Bit 7 carries the SET flag and the low bits carry ext. Example: isSET=true and ext=2
        // give 0x80|0x02 = 0x82.
        code_head = (byte) ((isSET ? 1 : 0) << 7 | ext);
        byte length;
        if (contents != null) {
            // The cast keeps only the low 8 bits of the payload length.
            length = (byte) contents.length;
        } else {
            length = 0;
        }
        List<Byte> list = new ArrayList<Byte>();
        list.add(code_head);
        list.add(HA_CODE);
        list.add(length);
        if (contents != null && contents.length > 0) {
            Utils.append(list, contents);
        }
        // The frame is head, HA code, length, then the payload bytes.
        byte[] stream = Utils.toArray(list);
        // The expected reply is registered and the receive buffer emptied before writing. This way
        // a reply arriving right after the write is matched, and no earlier bytes mix into it.
        ResReadInfo rri= _parser.addRRI_HA(code_head, HA_CODE);
        _parser.clearBuf();
        write(stream,tag);
        // A false result from the wait throws, with the tag naming the command.
        if(rri.isOK(2000)!=true){
            throw new Exception("No response : "+tag);
        }
        // ext 0 and 1 return the raw reply; any other ext value goes through checkHAReturnCode.
        if (ext == 0) {
            return rri.result;
        }
        if (ext == 1) {
            return rri.result;
        }
        return checkHAReturnCode(tag,rri.result);
    }
    public BluetoothDevice getDevice(){
        return this._device;
    }
    public boolean isScoket(){
        if(this._socket==null){
            return false;
        }
        try {
            // True only while the reader loop is meant to run and the socket reports connected, so
            // a link whose reader hit an error counts as down.
            if(this._isReading==true && this._socket.isConnected()==true){
                return true;
            }
            return false;
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return false;
    }
    @Override
    public void write(byte[] outData,String tag)throws Exception{
        // setTransmission runs before the bytes go out on the stream.
        setTransmission(outData);
        _os.write(outData);

        if(_parser._isLogTxRx==true){
            String txHexString= Utils.toHexString(outData,-1);
            StringBuilder builder=new StringBuilder();
            builder.append(TAG+"[TX]").append(txHexString).append("[").append(tag).append("]");
            System.out.println(builder.toString());
        }
    }
    public void close()throws Exception {
        // Cleared first so the reader loop stops once its pending read fails because of the close.
        // That failure still goes through the disConnected callbacks.
        _isReading=false;
        if(_socket==null){
            return ;
        }
        _socket.close();
        _socket=null;
        Log.i(TAG,"SPP socket closed");
    }

    @Override
    public void onDataReceived(byte[] buf){
        if(_is_aw_spp==true){
            getDataReceived(buf);
        }else {
            // The parser's result list for this chunk is passed on in one listener call.
            List<byte[]> backup_stream=  _parser.getDataReceived(buf);

            if(this._rxDataListener!=null) {
                this._rxDataListener.ondRxDataReceived(backup_stream);
            }
        }
    }


    private boolean _isReading=true;
    @Override
    public void run(){
        // Each read hands on a copy of exactly count bytes, so the 256-byte buffer can be reused
        // right away.
        byte[] buffer = new byte[256];
        while(_isReading==true) {
            try {
                int count = _is.read(buffer);
                // A count of -1 means the stream ended; turning it into an IOException sends it
                // down the same disconnect path.
                if (count < 0) { throw new IOException("end of stream"); }
                byte[] tmp = Arrays.copyOf(buffer, count);
                onDataReceived(tmp);
            } catch (IOException ex) {
                Log.e(TAG,"DevObjSPP run() read "+ ex.getMessage());
                _isReading=false;
                try {
                    // Each listener is called in its own try block, so a failing first callback
                    // does not stop the second.
                    if(this._sppc!=null) {
                        this._sppc.disConnected();
                    }
                }catch(Exception ex2){
                    Log.e(TAG, ex2.getMessage(),ex2);
                }
                try {
                    if(this._INotifyListener!=null) {
                        this._INotifyListener.disConnected();
                    }
                }catch(Exception ex3){
                    Log.e(TAG, ex3.getMessage(),ex3);
                }
                break;
            }
        }

        return ;

    }
}
