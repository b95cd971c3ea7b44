/*
 * Stand-in for the response buffer of the logger communication layer, which is not part of this
 * project: holds the bytes of the last answer a simulated connection received.
 */
package RalreVan;

public class OResponseData
{
    private byte[] data = new byte[0];

    /** Keeps a copy of the answer bytes. */
    public synchronized void setData(byte[] answer)
    {
        data = answer.clone();
    }

    /** The last answer received (empty before the first). */
    public synchronized byte[] getData()
    {
        return data.clone();
    }
}
