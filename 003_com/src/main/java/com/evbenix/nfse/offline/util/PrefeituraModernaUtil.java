package com.evbenix.nfse.offline.util;

import com.evbenix.nfse.Main;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Properties;

import org.apache.log4j.Logger;

public class PrefeituraModernaUtil {

    private static Logger logger = Logger.getLogger(PrefeituraModernaUtil.class);

    /**
     * Loaded on first use and then reused for every later lookup.
     */
    private static Properties propIbgeModerna = null;

    /**
     * Formata o tipo decimal considerando que deve vir sem o separador decimal no final
     *
     * @param number numero decimal
     * @param decimais quantidade de decimais
     * @param tamanhoMaximo tamanho máximo do campo
     * @return
     */
    public static String formatDecimal(String number, int decimais, int tamanhoMaximo) {
        final String padrao = "0";
        if (number == null || (number != null && number.trim().isEmpty())) {
            number = "0";
        }

        // Length is checked on the raw input. Input exactly tamanhoMaximo long is returned
        // unformatted, and longer input becomes asterisks.
        if (number.length() > tamanhoMaximo) {
            number = "";
            for (int i = 0; i < tamanhoMaximo; i++) {
                number += "*";
            }
        } else if (number.length() < tamanhoMaximo) {
            NumberFormat format = DecimalFormat.getInstance(new Locale("pt", "BR"));
            // parte inteira com no minimo dois e no maximo treze digitos
            format.setMaximumIntegerDigits(13);
            format.setMinimumIntegerDigits(2);
            format.setMaximumFractionDigits(decimais);
            format.setMinimumFractionDigits(decimais);
            // The pt-BR locale is always used and only its '.' grouping is removed, so
            // "1234.25", 2 and 16 give "0000000001234,25".
            number = format.format(new Double(number)).replaceAll("[.]", "");
            for (int i = number.length(); i < tamanhoMaximo; i++) {
                number = padrao + number;
            }
        }
        return number;
    }

    /**
     * Retorna o codigo de cidade de acordo com o nome da cidade
     *
     * @param cidade
     * @return
     */
    public static String getCodigoCidade(String cidade) {
        if (cidade == null || (cidade != null && cidade.trim().isEmpty())) {
            return "";
        }
        return getProperties().getProperty(cidade, "");
    }

    private static Properties getProperties() {
        // A failed load still leaves an empty Properties cached, so later calls return "" without
        // retrying. The fallback path is relative to the working directory.
        if (propIbgeModerna == null) {
            propIbgeModerna = new Properties();
            try {
                URL url = Main.class.getClassLoader().getResource("config/ibge_moderna.properties");
                FileInputStream fis = null;
                if (url != null && new File(url.getFile()).exists()) {
                    fis = new FileInputStream(url.getFile());
                } else {
                    fis = new FileInputStream("config/ibge_moderna.properties");
                }

                propIbgeModerna.load(fis);
            } catch (FileNotFoundException e) {
                logger.error(e);
            } catch (IOException e) {
                logger.error(e);
            }
        }

        return propIbgeModerna;
    }

    public static void main(String[] args) throws Exception {
        System.out.println(formatDecimal("1234.25", 2, 16));
        System.out.println(formatDecimal(null, 2, 16));
        System.out.println(formatDecimal("0.0", 2, 16));
        System.out.println(formatDecimal("12345678901234.012", 2, 16));
    }
}
