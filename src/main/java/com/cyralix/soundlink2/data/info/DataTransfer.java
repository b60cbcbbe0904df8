/*
 * Frames and unframes a packet made of a two-byte protocol marker, an address byte, a body and two
 * CRC bytes. Decoding checks the CRC over the whole received frame, resolves the marker and
 * address, copies the body out and hands it to the DSP, BLE or Error parser according to the
 * marker. Encoding goes the other way for DSP and BLE: it prefixes the parser's encoded body with
 * the marker, the address and a reply-length byte, then passes the result to CRCUtil.addCRC.
 */
package com.cyralix.soundlink2.data.info;

import com.cyralix.soundlink.aul.utils.CRCUtil;
import com.cyralix.soundlink.aul.utils.ConvertUtil;
import com.cyralix.soundlink2.data.enums.EnumNetAddress;
import com.cyralix.soundlink2.data.enums.EnumProtocol;

public class DataTransfer {
    public EnumProtocol protocol;
    public EnumNetAddress netAddress;
    public int dataSection [];
    private final int CRCLength;
    public DataTransferForDSP dataTransferForDSP;
    public  DataTransferForBLE dataTransferForBLE;
    public  DataTransferForError dataTransferForError ;
    /**
     * Counts the four header bytes Encoding writes before the body (marker high, marker low,
     * address, reply length); it is also the copy offset for the body.
     */
    private int fixedLength = 4;//协议头+net+ReceiveLengthRel
    public int receiveLengthRel;
    public int dataTransferSection [];
    public byte[] CRC;
    @Override
    public String toString(){
      return new StringBuilder("DataTransfer{Protocol=")
        .append(this.protocol)
        .append(", NetAddress=")
        .append(this.netAddress)
        .append(", DataSection=")
        .append(ConvertUtil.bytesToHex(this.dataSection, " "))
        .append(", DataTransferSection=")
        .append(ConvertUtil.bytesToHex(this.dataTransferSection, " "))
        .append('}')
        .toString();
    }
    public DataTransfer()
    {
      CRCLength = 2;// "CRC标识码字节数
      fixedLength = 4;
    }

    public ResultInfo Decoding(byte[] dataTransfer)
    {
        int[] dataSectionBT = ConvertUtil.bytesToIntArray(dataTransfer);
        if (CRCUtil.isPassCRC(dataSectionBT) == false)
        {
            return new ResultInfo(false, "BT CRC  Error!");
        }

        // Marker bytes arrive high first, so 0xFF,0xFF rebuilds 0xFFFF (DSP); any unlisted pair
        // leaves protocol null and stops decoding.
        this.protocol = EnumProtocol.get(( dataSectionBT[0] << 8| dataSectionBT[1]));
        if (this.protocol == null)
        {
            return new ResultInfo(false, "Unknown data!");
        }
        // An unknown address byte is not rejected; netAddress is simply left null.
        this.netAddress = EnumNetAddress.get(dataSectionBT[2]);
        //数据区
        int lengthCacur = dataSectionBT.length - 2 - 2 - 1;//   crc +协议+net
        this.dataSection = new int[lengthCacur];
        System.arraycopy(dataSectionBT, 3, this.dataSection, 0, lengthCacur);
        switch (this.protocol)
        {
            case DSP:
                this.dataTransferForDSP = DataTransferForDSP.GetInstance(this.dataSection);
                // A DSP reply whose flags mark it incomplete is reported as a failure instead of
                // being returned.
                if (this.dataTransferForDSP.CommandInfo.IsComplete == false)
                {
                    return new ResultInfo(false, "Command Is not Complete!");
                }
                else
                {
                    return new ResultInfo(true, this.dataTransferForDSP);
                }
            case BLE:

                this.dataTransferForBLE = DataTransferForBLE.GetInstance(this.dataSection);
                return new ResultInfo(true, this.dataTransferForBLE );
            case Error:
                 this.dataTransferForError = DataTransferForError.GetInstance(this.dataSection);
                return new ResultInfo(true, this.dataTransferForError);
            // BUSINESS passes the null check but has no parser here, so its frames end as Unknown
            // data.
            default:
                return new ResultInfo(false, "Unknown data!");
        }
    }

    /**
     * Needs protocol, netAddress and, for DSP or BLE, the matching parser to be set. For Error and
     * BUSINESS the switch leaves dataSection and receiveLengthRel as they were.
     */
    public ResultInfo Encoding()
    {
        // Splits the marker high byte first, matching Decoding: BLE's 0x7EEE becomes 0x7E, then
        // 0xEE.
        int protocolHeight = (this.protocol.getValue() & 0xFF00) >> 8;
        int protocolLow = this.protocol.getValue() & 0xFF ;
        switch (this.protocol)
        {
            case DSP:
                 this.receiveLengthRel = this.dataTransferForDSP.ReceiveLength_Rel();
                 this.dataSection = this.dataTransferForDSP.Encoding().data;
                break;
            case BLE:
                this.receiveLengthRel = this.dataTransferForBLE.ReceiveLength_Rel();
                this.dataSection = this.dataTransferForBLE.Encoding().data;
                break;
        }
        // The fourth byte carries the expected reply length; for a BLE version request, 2 + 15
        // gives 17.
        int[] head = new  int[]{protocolHeight, protocolLow, this.netAddress.getValue(), this.receiveLengthRel};//4个
        //符合协议规范的dataTransfer
        int[] dataTransfer = new int[head.length + this.dataSection.length];
        System.arraycopy(head, 0, dataTransfer, 0, 4);
        System.arraycopy( this.dataSection, 0, dataTransfer, fixedLength, this.dataSection.length);
        // The framed result is cached in dataTransferSection and also returned.
        dataTransferSection  = CRCUtil.addCRC(dataTransfer);
        return new ResultInfo(true, this.dataTransferSection);
    }
}
