/*
 * Reads an image into a code image header, an FS table of 32 offset/size slots, and the data each
 * non-empty slot points to. It then parses slots 0, 1, 2 and 4 into DSP parameter, app parameter,
 * WDRC table and password objects. Callers query or replace WDRC groups and take padded command
 * bytes. toImageData re-serializes the parsed objects into their slots, recomputes every offset
 * and size, and packs the result behind the original header, so read must come first.
 */
package com.jalbetix.ota.ha;

import com.jalbetix.ota.enum_struct.PackImageData;
import com.jalbetix.ota.enum_struct.fs_code_image_header_t;
import com.jalbetix.ota.util.AWDataReader;
import com.jalbetix.ota.util.BitConverter;
import com.jalbetix.ota.util.Utils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

public class HA_Image {

    /**
     * Slot ids; read and getImageBodyData use slots 0, 1, 2 and 4, matching the DSP parameter, app
     * parameter, WDRC table and password values here.
     */
    public static final byte  HA_ID_DSP_PARAMETER	         =0;
    public static final byte  HA_ID_APP_PARAMETER_0          =1;
    public static final byte  HA_ID_WDRC_TAB                 =2;
    public static final byte  HA_ID_MODE_EQ_TAB              =3;
    public static final byte  HA_ID_PASSWORD                 =4;
    public static final byte  SE_CUST_PARAMETER	         =5;
    public static final byte  SE_HRTF                    =6;
    public static final byte  FDSG_DSP_PARAMETER            =7;
    public static final byte  FDSG_DSP_MODE_TAB             =8;
    public static final byte  EARZEN_DSP_MODE_TAB         =9;
    public static final int HA_MAX_ELEMENT=32;

    private fs_code_image_header_t _header;
    private header_ha_fs_t _ha_fs;
    header_ha_dsp_parameter_t _ha_dsp_parameter;
    header_ha_app_parameter_t _ha_app_parameter;
    header_ha_wdrc_table_t _ha_wdrc_table;
    private header_ha_password_t _ha_password;
    /**
     * Round-trip check: reads an image file, serializes it again and prints whether the bytes
     * match.
     */
    public static void main(String[] args) throws Exception {
        byte[] byte_data = Utils.ReadAllBytes("D:\\Code\\test_code\\20220214_HA_wdrc\\aa.img");
        HA_Image ha_image=new HA_Image();
        ha_image.read(byte_data);
        boolean is_same = Utils.isSame(byte_data,Utils.toArray(ha_image.toImageData()));
        System.out.println("isSame=" + is_same);
    }

    public String getImageVersion(){
        if(_header==null)
            return "";
        return _header.ToVersionString();
    }

    /**
     * Parses the header and the FS table, then loads each non-empty slot's bytes before parsing
     * the known slots; slots of size 0 keep null data.
     */
    public void read(byte[] hdr_data)throws Exception {
        final ByteArrayInputStream memoryStream = new ByteArrayInputStream(hdr_data);
        AWDataReader r = new AWDataReader(memoryStream);
        _header=fs_code_image_header_t.read(r,true);
        // element offsets are relative to the start of the FS header
        r._is.mark(0);
        _ha_fs=header_ha_fs_t.read(r);
        for(ha_block_element_t hbe:_ha_fs.element){
            if(hbe.size==0)
                continue;
            r._is.reset();
            long skip_len=r._is.skip(hbe.offset);
            System.out.println("hbe.offset="+hbe.offset+",skip_len="+skip_len);
            hbe.data=r.ReadBytes(hbe.size);
        }
        // Only these four slots are parsed; the data of any other non-empty slot is kept raw and
        // written back unchanged by getImageBodyData.
        if(_ha_fs.element[0].data!=null)
            _ha_dsp_parameter=header_ha_dsp_parameter_t.read(_ha_fs.element[0].data);
        if(_ha_fs.element[4].data!=null)
            _ha_password=header_ha_password_t.read(_ha_fs.element[4].data);
        if(_ha_fs.element[1].data!=null)
            _ha_app_parameter=header_ha_app_parameter_t.read(_ha_fs.element[1].data);
        if(_ha_fs.element[2].data!=null)
            _ha_wdrc_table=header_ha_wdrc_table_t.read(_ha_fs.element[2].data);
    }

    public boolean hasPassword() {
        if(_ha_password==null)
            return false;
        if(_ha_password.hA_PASSWORD_OBJ==null)
            return false;
        if(_ha_password.hA_PASSWORD_OBJ.Password_BYTE==null)
            return false;
        return _ha_password.hA_PASSWORD_OBJ.Password_BYTE.size()!=0;
    }
    /**
     * Returns silently when no password is stored; otherwise the stored bytes must equal
     * HA_PASSWORD_OBJ.Setpassword(password), or it throws "check_password_fail".
     */
    public void checkPassword(String password)throws Exception{
        if(_ha_password==null)
            return;
        if(_ha_password.hA_PASSWORD_OBJ==null)
            return;
        if(_ha_password.hA_PASSWORD_OBJ.Password_BYTE==null)
            return;
        if(_ha_password.hA_PASSWORD_OBJ.Password_BYTE.size()==0)
            return;
        if(!Utils.isSame(Utils.toArray(_ha_password.hA_PASSWORD_OBJ.Password_BYTE),HA_PASSWORD_OBJ.Setpassword(password)))
            throw new Exception("check_password_fail");
        System.out.println("password ok");
    }
    public boolean IsImageReady() {
        return _header != null && _ha_fs != null && _ha_wdrc_table != null;
    }

    public List<Byte> GenerateImage() throws Exception {
        return toImageData();
    }

    /**
     * Replaces WDRC group index of the table with the entity's values.
     */
    public void SetWDRCTable(int index, WDRCEntity entity) throws Exception {
        // The index is not range-checked, so it must lie within the groups array, and read must
        // have loaded a WDRC table.
        entity.copyTo(_ha_wdrc_table.DSPParameter_WDRCTable.groups[index]);
    }

    public WDRCEntity GetWDRCEntity(int index) {
        return WDRCEntity.read(index, _ha_wdrc_table.DSPParameter_WDRCTable.groups[index]);
    }

    public byte[] GetWDRCTable_raw_data(int index) throws Exception {
        // Group bytes are padded to a multiple of 3: a 188-byte group is sent as 189 bytes, and a
        // 198-byte group is sent unchanged.
        return pad3(_ha_wdrc_table.DSPParameter_WDRCTable.groups[index].toImageData());
    }

    public byte[] GetCommandDSPParameter() throws Exception {
        if(_ha_dsp_parameter==null)
            throw new Exception("no_data=_ha_dsp_parameter");
        return pad3(_ha_dsp_parameter.DSPParameter_Table.toImageData());
    }

    /**
     * Left and right volume index: the first three bytes of the app parameter.
     */
    public byte[] GetCommandVolumeIndexLR() {
        byte[] ret = new byte[3];
        // Missing or short app data leaves the remaining bytes zero, so the result is always 3
        // bytes long.
        if (_ha_app_parameter != null && _ha_app_parameter.content != null)
            System.arraycopy(_ha_app_parameter.content, 0, ret, 0, Math.min(3, _ha_app_parameter.content.length));
        return ret;
    }

    // DSP tables go out in 3-byte groups, so the data is padded with zeros to a multiple of 3.
    private static byte[] pad3(byte[] data) {
        // Rounds up to the next multiple of 3: (188+2)/3*3 = 189, while an exact multiple such as
        // 198 stays 198.
        int len = (data.length + 2) / 3 * 3;
        byte[] ret = new byte[len];
        System.arraycopy(data, 0, ret, 0, data.length);
        return ret;
    }

    public List<Byte> toImageData()throws Exception {
       List<Byte> body=getImageBodyData();
       return PackImageData.packHeaderBody(_header,body);
    }

    /**
     * Requires a WDRC table and a password; a missing DSP or app parameter leaves that slot's data
     * as read.
     */
    private List<Byte> getImageBodyData()throws Exception {
        if(_ha_wdrc_table==null)
            throw new Exception("no_data=ha_wdrc_table");
        if(_ha_password==null)
            throw new Exception("no_data=_ha_password");
        if(_ha_dsp_parameter!=null)
            _ha_fs.element[0].data=_ha_dsp_parameter.toImageData();
        if(_ha_app_parameter!=null)
            _ha_fs.element[1].data=_ha_app_parameter.toImageData();
        _ha_fs.element[2].data=_ha_wdrc_table.toImageData();
        _ha_fs.element[4].data=_ha_password.toImageData();

        // The FS table has a fixed length, so its size can be measured before the offsets are
        // filled in. With a table length of H, a 51-byte DSP block gets offset H and the next
        // block gets H+51.
        int offset=_ha_fs.toImageData().length;
        for(int i=0;i<_ha_fs.element.length;i++){
            ha_block_element_t hbe = _ha_fs.element[i];
            // Empty slots get offset 0 and size 0, which the copy loop below treats as absent.
            if(hbe.data==null||hbe.data.length==0){
                hbe.offset=0;
                hbe.size=0;
            }
            else{
                hbe.size=hbe.data.length;
                hbe.offset=offset;
                offset+=hbe.size;
            }
        }
        List<Byte> hdr_fs = new ArrayList<>();
        Utils.append(hdr_fs, _ha_fs.toImageData());
        for(ha_block_element_t hbe:_ha_fs.element)
            if (hbe.offset != 0) {
                if(hbe.size>0&&hbe.data!=null&&hbe.data.length>0)
                    Utils.append(hdr_fs, hbe.data);
            }
        return hdr_fs;
    }


    /**
     * The FS table: a version, two reserved bytes and 32 offset/size pairs, read and written in
     * that order.
     */
    public static class header_ha_fs_t {
        public short hdr_version;			//!< Current FS layout version
        public byte  reserved_0;			//!< Reserved bytes to align the size to 32 bits.
        public byte  reserved_1;			//!< Reserved bytes to align the size to 32 bits.
        public ha_block_element_t[]  element=new ha_block_element_t[HA_MAX_ELEMENT];
        /**
         * Fills every slot so read can assign offset and size directly.
         */
        public header_ha_fs_t(){
            for(int i=0;i<element.length;i++)
                element[i]=new ha_block_element_t();
        }
        public static header_ha_fs_t read(AWDataReader r) throws Exception {
            header_ha_fs_t ret=new header_ha_fs_t();
            ret.hdr_version=r.ReadInt16();
            ret.reserved_0=r.ReadByte();
            ret.reserved_1=r.ReadByte();
            for(int i=0;i<ret.element.length;i++){
                ret.element[i].offset=r.ReadInt32();
                ret.element[i].size=r.ReadInt32();
            }
            return ret;
        }

        public byte[] toImageData() {
            List<Byte> ret = new ArrayList<>();
            Utils.append(ret,BitConverter.GetBytes(hdr_version));
            ret.add(reserved_0);
            ret.add(reserved_1);
            for(ha_block_element_t hbe:element){
                Utils.append(ret,BitConverter.GetBytes(hbe.offset));
                Utils.append(ret,BitConverter.GetBytes(hbe.size));
            }
            return Utils.toArray(ret);
        }
    }
    /**
     * offset and size are stored in the FS table; data holds the slot's bytes and is not part of
     * the table itself.
     */
    public static class ha_block_element_t {
        public int   offset;		/*!< Offset of the element from the start of the FS header */
        public int   size;			/*!< Size of the element */
        public byte[] data;
    }
}
