package Milebex;

import RalreVan.OMessenger;
import RalreVan.connect.OConnectPCRemote;

import java.text.MessageFormat;
import java.util.Calendar;

/**
 * Body of the remote readout thread: reads the chosen number of memory blocks over the open
 * connection, from block 0 on, and writes each block to the console in hex. A block is tried
 * 1 + dialog.numRetries times; the readout ends at the first block that cannot be read, or when
 * Stop readout is pressed.
 */
final class ReadoutRunnable implements Runnable {
    private static final int BYTES_PER_LINE = 16;

    private final RemoteConnectionDialog dialog;

    ReadoutRunnable(RemoteConnectionDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        OMessenger messenger = dialog.messenger;
        OConnectPCRemote connection = dialog.connection;
        int numBlocks = ((Number) dialog.numBlocksSpinner.getValue()).intValue();
        int block = 0;
        while (block < numBlocks && !messenger.isWorkerQuit()) {
            boolean read = false;
            for (int attempt = 0; attempt <= dialog.numRetries && !read; attempt++) {
                read = connection.readBlock(block);
            }
            if (!read) {
                String error = MessageFormat.format(RemoteConnectionDialog.remoteBundle.getString("failed.to.read.block.0"), String.valueOf(block));
                dialog.addToLog(error);
                messenger.setError(error);
                break;
            }
            dialog.addToLog(MessageFormat.format(RemoteConnectionDialog.remoteBundle.getString("block.0"), String.valueOf(block))
                    + hex(dialog.responseData.getData()));
            block++;
            messenger.setProgress(block * 100 / numBlocks);
        }
        long seconds = (Calendar.getInstance().getTimeInMillis() - dialog.startTime) / 1000;
        String end = MessageFormat.format(RemoteConnectionDialog.remoteBundle.getString("readout.ended.0.1"), String.valueOf(block), String.valueOf(seconds));
        dialog.addToLog(end);
        messenger.setStatus(end);
        dialog.system.writeLoggingMessage(end);
        messenger.setDone();
    }

    private static String hex(byte[] data) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            text.append(i % BYTES_PER_LINE == 0 ? "\n" : " ");
            text.append(String.format("%02X", data[i] & 0xFF));
        }
        return text.toString();
    }
}
