package Milebex;

import RalreVan.OnsetSystem;

import java.awt.Color;
import java.awt.Font;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

/**
 * Swing and logging helpers shared by the dialogs.
 */
public class OSwingUtilities {

    private OSwingUtilities() {
    }

    /**
     * A line border in the given color with a bold title of the given size in the same color.
     */
    public static Border createTitledBorder(String title, Color color, int fontSize) {
        return BorderFactory.createTitledBorder(BorderFactory.createLineBorder(color), title,
                TitledBorder.LEADING, TitledBorder.TOP, new Font("Dialog", Font.BOLD, fontSize), color);
    }

    /**
     * Writes the stack trace to the system's logging, one message per line.
     */
    public static void printStackTrace(Exception e, OnsetSystem system) {
        for (String line : stackTrace(e).split("\\R")) {
            system.writeLoggingMessage(line);
        }
    }

    /**
     * Writes the stack trace to the given logger at error level.
     */
    public static void printStackTrace(RuntimeException e, Logger logger) {
        logger.error(stackTrace(e));
    }

    private static String stackTrace(Throwable t) {
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
