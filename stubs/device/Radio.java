/*
 * Stand-in of the base radio, not a device: it answers with the values of a properties file
 * (hardware limits in Hz and watts, option card, RTTE capable, power supply type, and the DAG
 * table columns as comma lists).
 */
package device;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

public class Radio
{
    private static final Properties VALUES = new Properties();

    public static void load(String fileName) throws IOException
    {
        VALUES.clear();
        try (Reader reader = new FileReader(fileName))
        {
            VALUES.load(reader);
        }
    }

    /** Returns the radio's value of name, or null when it has none. */
    public static String get(String name)
    {
        return VALUES.getProperty(name);
    }
}
