/*
 * End-to-end tests of the plug-ins' jobs. run writes temporary copies of stubs/radio.properties
 * and stubs/configuration.properties with extra lines appended. It passes them and the actions to
 * Launcher.main and captures what it prints. The tests then pick out single printed lines with
 * field, or count a prefix with count. Each run reloads the metadata, the radio and the
 * configuration, so one run's changes do not carry into the next.
 */
package css.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import host.Launcher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * Runs each job of the plug-ins through the host stand-in's launcher on the project's metadata,
 * the sample radio and the sample configuration, and reads what the launcher prints.
 */
public class JobsTest
{
    private static final String READ = "read configuration from device";
    private static final String WRITE = "write configuration to device";

    // ---- one test a job

    @Test
    public void readFromRadioCorrectsTheWindows() throws Exception
    {
        // The set runs first and prints its own result line; the read then runs on the changed
        // window. Printed lines read name=current, followed by " saved=" only where the saved
        // value differs and " list=" with a non-zero enum list id.
        String out = run("", "br_channel.br_channel_rx_freq_fld=793.0125\nisr_site.isrColorCode=000",
                "set", "br_configuration", "brCabinetRMCConfigSetting", "1", READ);
        assertEquals("enh_data_config.dag_table.3.brReceiverDataAgencyGroupId=14 saved=4",
                field(out, "enh_data_config.dag_table.3.brReceiverDataAgencyGroupId"));
        assertEquals("enh_data_config.dag_table.0.brReceiverEnhDataUtilizationPercentage=40 saved=25",
                field(out, "enh_data_config.dag_table.0.brReceiverEnhDataUtilizationPercentage"));
        assertEquals("br_configuration.brRMCConfigSetting=1 list=3", field(out, "br_configuration.brRMCConfigSetting"));
        assertEquals("br_configuration.brCabinetRMCConfigSetting=2", field(out, "br_configuration.brCabinetRMCConfigSetting"));
        assertEquals("isr_site.isrColorCode=F7E saved=000", field(out, "isr_site.isrColorCode"));
        assertEquals("enh_data_config.enhDataMinFreq=792.00625 saved=806.00625", field(out, "enh_data_config.enhDataMinFreq"));
        assertEquals("enh_data_config.enhDataMaxFreq=805.99375 saved=824.99375", field(out, "enh_data_config.enhDataMaxFreq"));

        // The radio line overrides the sample's value, since the later of two equal keys wins when
        // properties are loaded.
        out = run("brReceiverDataAgencyGroupId=11,12", "", READ);
        assertEquals("enh_data_config.dag_table.2.brReceiverDataAgencyGroupId=3", field(out, "enh_data_config.dag_table.2.brReceiverDataAgencyGroupId"));
        assertEquals("enh_data_config.dag_table.3.brReceiverEnhDataUtilizationPercentage=10 saved=25",
                field(out, "enh_data_config.dag_table.3.brReceiverEnhDataUtilizationPercentage"));
    }

    @Test
    public void writeChecksTheRadioLimits() throws Exception
    {
        assertTrue(run("", "", WRITE).startsWith("result: true\n"));
        assertTrue(run("", "br_configuration.brPwrAmpTxPwrOutReq=150", WRITE).startsWith("ERROR: Tx Power Out value is not in range"
                + " of the device minimum 10 (Watts) and maximum 100 (Watts).\nresult: false\n"));
    }

    @Test
    public void receiveFrequencyIntoUhfSwitchesRmcListAndRtteMode() throws Exception
    {
        String out = run("", "", "set", "br_channel", "br_channel_rx_freq_fld", "450.0");
        assertEquals("br_configuration.brRMCConfigSetting=1 list=1", field(out, "br_configuration.brRMCConfigSetting"));
        assertEquals("br_configuration.brPlatXcvrRtteMode=2 list=1", field(out, "br_configuration.brPlatXcvrRtteMode"));
    }

    @Test
    public void lsmModulationCapsTxPowerAt50Watts() throws Exception
    {
        String out = run("", "", "set", "br_channel", "brPlatTxModType", "1");
        // count counts the "INFO: " prefix that the information popup prints, so exactly one
        // dialog was shown.
        assertEquals(1, count(out, "INFO: "));
        assertEquals("br_configuration.brPwrAmpTxPwrOutReq=50 saved=75", field(out, "br_configuration.brPwrAmpTxPwrOutReq"));
        assertEquals("br_configuration.brPwrAmpTxPwrLvlBattBck=50 saved=60", field(out, "br_configuration.brPwrAmpTxPwrLvlBattBck"));
    }

    @Test
    public void frequencyEntryIsChecked() throws Exception
    {
        // Three sets in one run. The two refused ones each print their error and "result: false"
        // and leave the field unchanged, so only the third value is kept.
        String out = run("", "", "set", "br_channel", "brTxFreq", "935.013", "set", "br_channel", "brTxFreq", "",
                "set", "br_channel", "brTxFreq", "860.0");
        assertTrue(out.startsWith("ERROR: Frequency validation failed.\nPlease enter a value that is divisible by 6.25 or 5.00 kHz.\n"
                + "result: false\nERROR: Frequency validation failed.\nSee help text for a list valid values.\nresult: false\n"
                + "result: true\n"));
        // 855.4625 is the sample's saved value; the accepted set changes only the current one.
        assertEquals("br_channel.brTxFreq=860.0 saved=855.4625", field(out, "br_channel.brTxFreq"));
    }

    @Test
    public void aliasTakesTheHostNameDigits() throws Exception
    {
        assertEquals("isr_site.alias=ir0042 saved=", field(run("", "", "set", "isr_site", "nmaRequestedDnsHostName", "site0042"), "isr_site.alias"));
        assertEquals("isr_site.alias=", field(run("", "", "set", "isr_site", "nmaRequestedDnsHostName", "site-12"), "isr_site.alias"));
    }

    // ---- the rules the jobs rest on

    @Test
    public void readCorrectsOptionCardAndInvalidNac() throws Exception
    {
        String out = run("", "br_configuration.brActualTransceiverOptionCardStatus=2", "open");
        assertEquals(1, count(out, "WARNING: "));
        assertEquals("br_configuration.convBRSacCardOption=2 saved=1", field(out, "br_configuration.convBRSacCardOption"));

        // startsWith checks that the NAC warning is the first thing printed.
        out = run("", "isr_site.brNAC=XYZ", READ);
        assertTrue(out.startsWith("WARNING: NAC read from the device is not valid; it was set to 293.\n"));
        assertEquals("isr_site.brNAC=293", field(out, "isr_site.brNAC"));
        // The current color code follows the default NAC 293, while the saved one keeps the
        // sample's F7E.
        assertEquals("isr_site.isrColorCode=293 saved=F7E", field(out, "isr_site.isrColorCode"));
    }

    @Test
    public void writeRefusesWhatTheRadioCannotTake() throws Exception
    {
        assertTrue(run("", "br_channel.brTxFreq=775.0", WRITE).startsWith("ERROR: Tx Frequency value is not in range"
                + " of the device minimum 851 (MHz) and maximum 869 (MHz).\nresult: false\n"));
        assertTrue(run("brRTTECapable=2", "br_configuration.brPlatXcvrRtteMode=1", WRITE).startsWith(
                "ERROR: RTTE Operation cannot be enabled because the Base Radio is not RTTE Capable.\n"));
        assertTrue(run("", "br_configuration.brPwrSupplyTypeReq=12", WRITE).startsWith(
                "ERROR: Requested Power Supply Type is not supported by the Actual Power Supply Type of the device.\n"));
    }

    @Test
    public void saveSkipsTheRadio() throws Exception
    {
        // save does not check the radio limits: the 150 watts that write refuses pass here.
        assertTrue(run("", "br_configuration.brPwrAmpTxPwrOutReq=150", "save").startsWith("result: true\n"));
    }

    @Test
    public void uhfReceiveRangeSplitsAt435MHz() throws Exception
    {
        String config = "br_configuration.brRMCConfigSetting=3\nbr_channel.br_channel_rx_freq_fld=";
        // 434.99375 and 435.0 sit on either side of the split in the test's name; only the lower
        // one leaves the field disabled.
        assertEquals("br_configuration.brSiteRMCConfigSetting=2 disabled",
                field(run("", config + "434.99375", READ), "br_configuration.brSiteRMCConfigSetting"));
        assertEquals("br_configuration.brSiteRMCConfigSetting=2",
                field(run("", config + "435.0", READ), "br_configuration.brSiteRMCConfigSetting"));
    }

    /** Runs the launcher on the samples with the lines added, and returns what it prints. */
    private static String run(String radioLines, String configurationLines, String... actions) throws Exception
    {
        // Slots 0 and 1 hold the radio and configuration file names that the launcher expects
        // before the actions.
        String[] args = new String[actions.length + 2];
        args[0] = sampleWith("stubs/radio.properties", radioLines);
        args[1] = sampleWith("stubs/configuration.properties", configurationLines);
        System.arraycopy(actions, 0, args, 2, actions.length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // Output goes to a buffer while the launcher runs. The finally block restores the console
        // even when main throws, so later tests print normally.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try
        {
            Launcher.main(args);
        }
        finally
        {
            System.setOut(console);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static String sampleWith(String sample, String lines) throws IOException
    {
        Path file = Files.createTempFile("jobs", ".properties");
        file.toFile().deleteOnExit();
        // A newline separates the sample from the added lines in case the sample does not end with
        // one. A key given again there overrides the sample's value.
        Files.writeString(file, Files.readString(Paths.get(sample)) + "\n" + lines + "\n");
        return file.toString();
    }

    private static String field(String out, String name)
    {
        // Matching the name followed by = keeps a field from matching another whose name only
        // starts the same way. Returns null when no line matches, which fails the calling
        // assertEquals.
        for (String line : out.split("\n"))
        {
            if (line.startsWith(name + "="))
            {
                return line;
            }
        }
        return null;
    }

    private static int count(String out, String text)
    {
        // The limit -1 keeps trailing empty pieces, so the pieces minus one is the number of
        // occurrences: a text holding the prefix twice splits into three pieces, giving 2. The
        // text is a regular expression, and the prefixes passed hold no special characters.
        return out.split(text, -1).length - 1;
    }
}
