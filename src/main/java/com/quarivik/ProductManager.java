package com.quarivik;

/**
 * <p>Sph_interface</p>
 */
public class ProductManager
        implements AutoCloseable
{
    /**
     * Loads the native library when the class is initialised, so native methods link before first
     * use. A missing library throws UnsatisfiedLinkError here, and later uses of the class fail
     * with NoClassDefFoundError.
     */
    static
    {
        System.loadLibrary("SDJava");
    }

    // ---------------------------------------------------------------------------

    /* Constructors */

    /**
     * <p>Unused natural constructor</p>The natural constructor of this class is hidden because any
     * use of it could cause unpredictable behaviour.
     */
    private ProductManager(long peer)
    {
        // Java code outside this class cannot call this constructor. _peer stays 0 for any
        // instance not built through it.
        _peer = peer;
    }

    // ---------------------------------------------------------------------------

    /* Natural methods */

    /**
     * <p>Returns the singleton GetInstance object</p>
     *
     * @return The singleton GetInstance object
     *
     * @throws ArkException An error occurred while executing the action
     */
    public static native ProductManager getInstance() throws ArkException;

    // ---------------------------------------------------------------------------

    /**
     * <p>Translate the error ID to a human-readable string.</p>
     *
     * @return The error message
     *
     * @param errorID ArK error ID
     */
    public native String getErrorString(int errorID) throws ArkException;

    // ---------------------------------------------------------------------------

    /**
     * <p>Get a string containing more information about the error ID.</p>
     *
     * @return The detailed error message
     *
     * @param errID ArK error ID
     */
    public native String getDetailedErrorString(int errID) throws ArkException;

    // ---------------------------------------------------------------------------

    /**
     * <p>Get a string containing more information about the error ID using the
     * string name representation of the error ID.</p>
     *
     * @return The detailed error message
     *
     * @param errString String representation of ArkReturn
     */
    public native String getDetailedErrorStringFromName(String errString) throws ArkException;

    // ---------------------------------------------------------------------------

    /**
     * <p>Return the error ID using the string name representation of the error
     * ID.</p>
     *
     * @return The error ID
     *
     * @param errString String representation of ArkReturn
     */
    public native int getErrorCodeFromName(String errString) throws ArkException;

    // ---------------------------------------------------------------------------

    /**
     * <p>Get the current event handler object.</p>
     *
     * @return The current event handler
     */
    public native EventHandler getEventHandler() throws ArkException;

    // ---------------------------------------------------------------------------

    /**
     * <p>Get the version of this library.</p>
     *
     * @return The version of this library
     */
    public native int getVersion() throws ArkException;

    // ---------------------------------------------------------------------------

    /**
     * <p>Load SDS library file.</p>
     *
     * @return The loaded library
     *
     * @param libFileName SDS library filename
     */
    public native Library loadLibraryFromFile(String libFileName) throws ArkException;

    // ---------------------------------------------------------------------------

    /**
     * <p>Get the Wireless Control object.</p>
     *
     * @return The Wireless Control object of this library
     */
    public native WirelessControl getWirelessControl() throws ArkException;

    // ---------------------------------------------------------------------------

    /**
     * <p>Get the Manufacturing object.</p>
     *
     * @return The Manufacturing object of this library
     */
    public native Manufacturing getManufacturing() throws ArkException;

    // ---------------------------------------------------------------------------

    /**
     * <p>Close library, including any activity.</p><p>Call before destroying the
     * ProductManager object.</p>
     */
    @Override
    public void close()
    {
        // Lets try-with-resources release native state. Unlike AutoCloseable.close, this declares
        // no checked exception.
        deInit();
    }

    // ---------------------------------------------------------------------------

    /**
     * <p>Close library, including any activity.</p><p>Call before destroying the
     * ProductManager object.</p>
     */
    private native void deInit();

    // ---------------------------------------------------------------------------

    /**
     * <p>Specify the path to the Bluetooth Low Energy Driver if needed for this
     * platform</p>
     *
     * @param filePath Directory where the driver is located
     */
    public native void setBLEDriverPath(String filePath) throws ArkException;

    // ---------------------------------------------------------------------------

    /**
     * <p>Get the path provided by the user to the Bluetooth Low Energy Driver for
     * this platform</p>
     *
     * @return The path to the driver if provided
     */
    public native String getBLEDriverPath() throws ArkException;

    // ---------------------------------------------------------------------------

    /**
     * <p>Get the count of supported Communication Interfaces</p>
     *
     * @return The number of Communication Interfaces
     */
    public native int getCommunicationInterfaceCount() throws ArkException;

    // ---------------------------------------------------------------------------

    /**
     * <p>Get the string representation of the available Communication Interface</p>
     *
     * @param index Index of the Communication Interface
     *
     * @return The string representation of the Communication Interface
     */
    public native String getCommunicationInterfaceString(int index) throws ArkException;

    // ---------------------------------------------------------------------------

    /**
     * <p>Create an instance of a non-wireless (wired) Communication Interface</p>
     *
     * @return The new Communication Adapter
     *
     * @param commInterfaceString String representing the Communication Interface
     * @param port Port used for the communication interface
     * @param baudRate Baud rate for the interface
     */
    public native CommunicationAdaptor createCommunicationInterface(
            String commInterfaceString,
            CommunicationPort port,
            String baudRate) throws ArkException;

    // ---------------------------------------------------------------------------

    /**
     * <p>Create an instance of a wireless Communication Interface</p>
     *
     * @return The new Communication Adapter
     *
     * @param parameters Input Connection parameter for the wireless connection
     */
    public native CommunicationAdaptor createWirelessCommunicationInterface(String parameters) throws ArkException;

    // ---------------------------------------------------------------------------

    /**
     * <p>Start an asynchronous scan of nearby wireless devices</p>
     *
     * @return The scan result to be used later with 'endScanForWirelessDevices'
     *
     * @param programmerType Type of protocol to look for
     * @param namePattern Device name pattern to look for
     * @param port Port this device should use
     * @param baudRate Baud rate this device should use
     * @param autoConnect Should the device be connected automatically
     */
    public native AsyncResult beginScanForWirelessDevices(
            WirelessProgrammerType programmerType,
            String namePattern,
            CommunicationPort port,
            String baudRate,
            boolean autoConnect) throws ArkException;

    // ---------------------------------------------------------------------------

    /**
     * <p>Complete scanning of nearby wireless devices</p>
     *
     * @return The scan result list
     *
     * @param result Scan result object returned by 'beginScanForWirelessDevices'
     */
    public native ScanList endScanForWirelessDevices(AsyncResult result) throws ArkException;

    // ---------------------------------------------------------------------------

    /* Members */

    /**
     * <p>Native pointer to the natural object</p>
     */
    private long _peer = 0;
}
