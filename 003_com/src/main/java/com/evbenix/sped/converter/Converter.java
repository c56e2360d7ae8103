/*
 * Upgrades the database to the version this converter stands for. A subclass supplies that version
 * through getVersao, and convert finds a classpath script named from that version and the current
 * database name, then runs it line by line over a JDBC connection taken from VersionManager.
 * isAvaliable and canUpdate test a target version against the converter's own version. The static
 * compare orders two version strings made of numeric components.
 */
package com.evbenix.sped.converter;

import com.evbenix.sped.util.VersionManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.sql.Connection;
import java.sql.Statement;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public abstract class Converter {

    private static final Logger logger = Logger.getLogger(Converter.class);

    /**
     * Returns true when the target is non-null and this converter's version is not greater than
     * it, using the local compare. A null target returns false before compare is reached.
     */
    public boolean isAvaliable(String versao) throws Exception {
        return versao != null && compare(this.getVersao(), versao) <= 0;
    }

    /**
     * Uses VersionManager.compare rather than the local compare: the arguments are in the same
     * order but the sign test is reversed.
     */
    public boolean canUpdate(String versao) throws Exception {
        return versao != null && VersionManager.compare(this.getVersao(), versao) >= 0;
    }

    /**
     * Fetches and checks a connection, builds the script name, opens the script, then runs its
     * lines. The connection is closed in the finally block.
     */
    public void convert(String versaoAlvo) throws Exception {

        Connection jdbcConnection = VersionManager.getJDBCConnection();

        // When no connection is available, the conversion stops with NullPointerException before
        // any script is looked up.
        if (jdbcConnection == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }

        String nomeBase = VersionManager.getDatabaseName();
        System.out.println(StringDecoder.decode("") + nomeBase);
        // The resource name is built from this converter's version and the database name, so each
        // database needs its own script for each version.
        String nomeArquivo = StringDecoder.decode("") + getVersao() + StringDecoder.decode("") + nomeBase + StringDecoder.decode("");
        InputStream resourceAsStream = this.getClass().getClassLoader().getResourceAsStream(nomeArquivo);

        // A missing script also ends with NullPointerException, and the resource name is put in
        // the message.
        if (resourceAsStream == null) {
            throw new NullPointerException(StringDecoder.decode("") + nomeArquivo);
        }

        InputStreamReader leitor = new InputStreamReader(resourceAsStream, Charset.forName(StringDecoder.decode("")));
        BufferedReader leitorBuffer = new BufferedReader(leitor);

        try {

            Statement statement = jdbcConnection.createStatement();

            String linha;

            // Executes the script line by line, skipping blank and commented lines
            while ((linha = leitorBuffer.readLine()) != null) {
                // The prefix test uses the untrimmed line, so an indented comment line is not
                // skipped and is sent to the database.
                if (linha.trim().isEmpty() || linha.startsWith(StringDecoder.decode(""))) {
                    continue;
                }

                // A failing statement is logged and the loop moves on, so one bad line does not
                // stop the rest of the script and no statement error reaches the caller.
                try {
                    // execute returns true only when the statement produced a result set, and that
                    // flag is what gets logged.
                    boolean executou = statement.execute(linha);
                    logger.info(StringDecoder.decode("") + linha + StringDecoder.decode("") + executou);
                } catch (Throwable erro) {
                    logger.error(StringDecoder.decode("") + erro.getMessage());
                }
            }

            statement.close();

        } finally {
            // Closing in finally releases the connection even when reading the script throws.
            jdbcConnection.close();
        }
    }

    protected abstract String getVersao();

    /**
     * Splits both strings with the same decoded separator and compares the parts in pairs, left to
     * right, as integers. The first unequal pair decides the result, so components 1,10 against
     * 1,9 return 1 because 10 > 9 numerically. A null argument fails at split, and a non-numeric
     * part throws NumberFormatException.
     */
    public static int compare(String versaoAtual, String versaoComparada) {

        String[] valoresVersaoAtual = versaoAtual.split(StringDecoder.decode(""));
        String[] valoresVersaoComparada = versaoComparada.split(StringDecoder.decode(""));

        for (int indice = 0; indice < valoresVersaoAtual.length; indice++) {

            String valorAtual = valoresVersaoAtual[indice];

            // When versaoAtual has more parts and all the earlier ones matched, it counts as
            // greater: components 1,2,3 against 1,2 return 1.
            if (valoresVersaoComparada.length - 1 < indice) {
                return 1;
            }

            String valorComparado = valoresVersaoComparada[indice];

            if (Integer.parseInt(valorAtual) > Integer.parseInt(valorComparado)) {
                return 1;
            }

            if (Integer.parseInt(valorAtual) < Integer.parseInt(valorComparado)) {
                return -1;
            }
        }

        // Reached when every part of versaoAtual matched. Extra trailing parts in versaoComparada
        // are never looked at, so 1,2 against 1,2,5 returns 0.
        return 0;
    }
}
