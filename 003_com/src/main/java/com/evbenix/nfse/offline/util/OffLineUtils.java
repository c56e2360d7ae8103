package com.evbenix.nfse.offline.util;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Static helpers that turn values into fixed-width fields for the export file. Methods that take a
 * CNPJ as text pass it to Long.valueOf, so it must hold digits only.
 */
public class OffLineUtils {

    private static Logger logger = Logger.getLogger(OffLineUtils.class);

    /**
     * Formata CNPJ para ser apenas numeros
     *
     * @param cnpj
     * @return
     * @throws ParseException
     */
    public static String formatCNPJ(String cnpj) throws ParseException {
        return formatCNPJ(cnpj, false);
    }

    /**
     * Formata CNPJ para ser apenas numeros, opcionalmente aplicando a mascara
     *
     * @param cnpj
     * @param mascara aplica a mascara 99.999.999/9999-99
     * @return
     * @throws ParseException
     */
    public static String formatCNPJ(String cnpj, boolean mascara) throws ParseException {
        if (cnpj == null || cnpj.trim().isEmpty()) {
            return "";
        }
        // Only '.', '/' and '-' are stripped; any other character stays. lPad pads to 14 but never
        // truncates, so the mask keeps only the first 14 characters. Example: "1234567000189"
        // becomes "01234567000189", masked as "01.234.567/0001-89".
        cnpj = cnpj.replace(".", "");
        cnpj = cnpj.replace("/", "");
        cnpj = cnpj.replace("-", "");

        // faz o left pad da informacao independente se esta vindo com zeros no inicio ou nao
        cnpj = lPad(cnpj, 14, '0');
        if (mascara) {
            // 99.999.999/9999-99
            cnpj = cnpj.substring(0, 2) + "." + cnpj.substring(2, 5) + "." + cnpj.substring(5, 8) + "/" + cnpj.substring(8, 12) + "-" + cnpj.substring(12, 14);
        }
        return cnpj;
    }

    public static String formatCPF(String cpf) throws ParseException {
        return formatCPF(cpf, false);
    }

    public static String formatCPF(String cpf, boolean mascara) throws ParseException {
        if (cpf == null || cpf.trim().isEmpty()) {
            return "";
        }
        // Same rule as the CNPJ: pad to 11 without truncating. Example: "123456789-01" becomes
        // "12345678901", masked as "123.456.789-01".
        cpf = cpf.replace(".", "");
        cpf = cpf.replace("-", "");

        // faz o left pad da informacao independente se esta vindo com zeros no inicio ou nao
        cpf = lPad(cpf, 11, '0');
        if (mascara) {
            // 999.999.999-99
            cpf = cpf.substring(0, 3) + "." + cpf.substring(3, 6) + "." + cpf.substring(6, 9) + "-" + cpf.substring(9, 11);
        }
        return cpf;
    }

    public static String formatCEP(String cep) throws ParseException {
        return formatCEP(cep, false);
    }

    public static String formatCEP(String cep, boolean mascara) throws ParseException {
        if (cep == null || cep.trim().isEmpty()) {
            return "";
        }
        // Example: "1234-567" becomes "01234567", masked as "01234-567".
        cep = cep.replace("-", "");

        // faz o left pad da informacao independente se esta vindo com zeros no inicio ou nao
        cep = lPad(cep, 8, '0');
        if (mascara) {
            // 99999-999
            cep = cep.substring(0, 5) + "-" + cep.substring(5, 8);
        }
        return cep;
    }

    /**
     * Retorna a IE do emitenete ou destinatario no formato correto
     *
     * @param inscEst Inscrição Estadual
     * @param tamanhoInscEst tamanho que a inscricao estadual deve possuir
     * @return ie formatada para gravar no arquivo
     */
    public static String formatInscEst(String inscEst, int tamanhoInscEst) {
        // faz o left pad da informacao independente se esta vindo com zeros no inicio ou nao
        inscEst = lPad(inscEst, tamanhoInscEst, '0');
        // lPad returns "" for null or blank input and leaves longer values as they are, so the
        // result is not always tamanhoMaximo characters long.
        return inscEst;
    }

    /**
     * Formata data no padrao YYYY-MM-DD'T'HH:mm:ss para o padrao
     * especificado
     *
     * @param data
     * @param padrao formatacao desejada
     * @return
     * @throws ParseException
     */
    public static String formataData(String data, String padrao) throws ParseException {
        if (data == null || data.trim().isEmpty()) {
            return "";
        }
        // The input must start with this pattern or a ParseException is thrown. Both formatters
        // use the default time zone, so the time of day is not shifted.
        SimpleDateFormat formatoEntrada = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date datainModelo = formatoEntrada.parse(data);
        SimpleDateFormat formatoSaida = new SimpleDateFormat(padrao);
        return formatoSaida.format(datainModelo);
    }

    /**
     * formata a data competencia no padrao YYYY-MM-DD'T'HH:mm:ss para o padrao
     * especificado
     *
     * @param data
     * @param padrao formatacao desejada
     * @return
     * @throws ParseException
     */
    public static String formataDataCompetencia(String data, String padrao) throws ParseException {
        if (data == null || data.trim().isEmpty()) {
            return "";
        }
        SimpleDateFormat formatoEntrada = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date datainModelo = formatoEntrada.parse(data);

        SimpleDateFormat formatoSaida = new SimpleDateFormat(padrao);
        return formatoSaida.format(datainModelo);
    }

    /**
     * Completa uma string a esquerda ate atingir a size especificada
     *
     * @param input texto a ser alinhado
     * @param size tamanho do texto (tamanho final)
     * @param part caractere a ser inserido 00000abc - para dados incompletos usa-se [zeros a
     * esquerda]
     * @return
     */
    public static String lPad(String input, int size, char part) {
        // Blank input gives "" with no padding. If input is already size characters or longer, the
        // loop runs zero times and input is returned unchanged. Example: lPad("abc", 6, '0') gives
        // "000abc".
        if (input == null || input.trim().isEmpty()) {
            return "";
        }

        StringBuilder ret = new StringBuilder();

        // apenda no inicio os novos caracteres pois o processo eh da esquerda para direita
        ret.append(input);
        for (int i = 0; i < (size - input.length()); i++) {
            ret.insert(0, part);
        }

        return ret.toString();
    }

    /**
     * Verifica se duas frases sao iguais, ignorando acentos e case
     *
     * @return
     */
    public static boolean testStringEquals(String a, String b) {
        // Both arguments must be non-null. removeAccents also strips some symbols, so "a/b" equals
        // "ab".
        a = removeAccents(a.toLowerCase());
        b = removeAccents(b.toLowerCase());

        return a.equals(b);
    }

    /**
     * Substitui letras acentuadas pelas equivalentes sem acento e remove os caracteres ' < > \ | /
     *
     * @param str
     * @return
     */
    public static String removeAccents(String str) {
        str = str.replaceAll("[ÂÀÁÄÃ]", "A");
        str = str.replaceAll("[âãàáä]", "a");
        str = str.replaceAll("[ÊÈÉË]", "E");
        str = str.replaceAll("[êèéë]", "e");
        str = str.replaceAll("[ÎÍÌÏ]", "I");
        str = str.replaceAll("[îíìï]", "i");
        str = str.replaceAll("[ÔÕÒÓÖ]", "O");
        str = str.replaceAll("[ôõòóö]", "o");
        str = str.replaceAll("[ÛÙÚÜ]", "U");
        str = str.replaceAll("[ûúùü]", "u");
        str = str.replaceAll("Ç", "C");
        str = str.replaceAll("ç", "c");
        str = str.replaceAll("[ýÿ]", "y");
        str = str.replaceAll("Ý", "Y");
        str = str.replaceAll("ñ", "n");
        str = str.replaceAll("Ñ", "N");
        // Inside the character class the backslash escapes the pipe, so only ' < > | / are
        // removed.
        return str.replaceAll("['<>\\|/]", "");
    }

    /**
     * Retorna o nome da cidade para ser usado na exportacao
     *
     * @param codigoIBGE codigo IBGE do municipio
     * @return nome da cidade
     */
    public static String getCidadeByCodigoIBGE(int codigoIBGE) {
        Properties prop = new Properties();
        // The resource is read again on every call. A code that is not in the file returns null.
        InputStream urlFile = OffLineUtils.class.getClassLoader().getResourceAsStream("cidadesIbge.properties");
        try {
            prop.load(urlFile);
            return prop.getProperty(String.valueOf(codigoIBGE));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Retorna o numero do lote gerado pelo sistema para ser usado na exportacao, formatado
     *
     * @param cnpjEmitente CNPJ do emitente
     * @param documentoId referencia do documento
     * @param serie serie do documento lido
     * @return numero do lote formatado
     */
    public static String getNumeroLoteFormatted(long cnpjEmitente, int documentoId, String serie, int size, String filler) {
        // Each call reserves and persists a new lote number. It is left-padded: lote 42 with
        // size 6 and filler "0" gives "000042". A longer number is cut to its leftmost size
        // characters.
        return getText(String.valueOf(getNumeroLote(cnpjEmitente, documentoId, serie)), filler, size, 2);
    }

    /**
     * Retorna o numero do lote gerado pelo sistema para ser usado na exportacao
     *
     * @param cnpjEmitente CNPJ do emitente
     * @param documentoId referencia do documento
     * @param serie serie do documento lido
     * @return numero do lote
     */
    public static int getNumeroLote(long cnpjEmitente, int documentoId, String serie) {
        DAOFactory factory = AbstractDAOFactory.getFactory();
        try {
            Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(cnpjEmitente);
            LoteDAO loteDAO = factory.getLoteDAO();
            // The lock covers both reading the next number and persisting the lote, so callers
            // sharing this DAO instance cannot get the same number.
            synchronized (loteDAO) {
                // pega um numero de lote para gravar neste processo
                int loteNumber = loteDAO.getNextLoteNumber(emitente);
                Lote lote = loteDAO.newIstance();
                lote.setStatus(LoteStatus.PROCESSADO_COM_SUCESSO);
                lote.setDataGeracao(new Date());
                lote.setUf(emitente.getUf().intValue());
                lote.setEmitente(emitente);
                lote.setNumber(loteNumber);
                lote.setMotivo("Lote para armazenamento do número de exportação do documento: " + documentoId + " com série: " + serie);
                lote.setScan(false);

                // recuperar o documento
                List<NFSe> documentos = (List<NFSe>) factory.getDocumentoDAO().getDocumentos(emitente, new Long(documentoId), new Long(documentoId), serie);
                for (NFSe doc : documentos) {
                    lote.adicionarDocumento(doc);
                }

                // Persisting is what records the number as used, so the return must stay after
                // this call.
                loteDAO.persistLote(lote);
                return loteNumber;
            }
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Retorna a chave da nota para ser usado na exportacao
     *
     * @param codigoCidade codigo da cidade
     * @param cnpjEmitente CNPJ do emitente
     * @param numeroNota numero da nota
     * @param serie serie da nota
     * @return chave da nota
     */
    public static String getChaveNota(String codigoCidade, String cnpjEmitente, String numeroNota, String serie) {
        DAOFactory factory = AbstractDAOFactory.getFactory();
        try {
            Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpjEmitente));
            if (emitente == null) {
                logger.error("Não foi possivel encontrar o emitente : " + cnpjEmitente);
                return null;
            }
            // Left-pads the UF code to two digits, e.g. 5 becomes "05".
            String ufEmitente = Byte.toString(emitente.getUf().byteValue());

            // preenche zeros a esquerda caso esteja faltando alguma posicao
            ufEmitente = "00".substring(0, 2 - ufEmitente.length()) + ufEmitente;
            // codigoCidade needs at least 7 characters. This keeps the five at positions 2 to 6,
            // e.g. "1234567" becomes "34567".
            codigoCidade = codigoCidade.substring(2, 7);

            if (numeroNota != null) {
                // A numeroNota longer than 5 characters makes substring throw
                // StringIndexOutOfBoundsException. "42" becomes "00042".
                numeroNota = "00000".substring(0, 5 - numeroNota.length()) + numeroNota;
            } else {
                numeroNota = "00000";
            }

            // serie must be non-null and at most 15 characters, by the same substring rule.
            serie = "000000000000000".substring(0, 15 - serie.length()) + serie;
            // Key layout: 2 UF digits, 5 city digits, the CNPJ as received (not padded, so total
            // length follows its length), 5 note digits and 15 serie characters.
            return ufEmitente + codigoCidade + cnpjEmitente + numeroNota + serie;
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Retorna o texto para montar o arquivo, caso o texto seja maior que o tamanho determinado,
     * retorna o texto cortado com o tamanho maximo caso menor retorna completado com espacos em
     * branco
     *
     * @param texto texto a ser tratado
     * @param tamanhoMaximo tamanho maximo a estar no texto
     * @return texto formatado
     */
    public static String getText(String texto, int tamanhoMaximo) {
        final String padrao = " ";
        if (texto == null) {
            texto = "";
        }
        // Truncates or right-pads with spaces to exactly tamanhoMaximo. Example: getText("abc", 5)
        // gives "abc  ".
        if (texto.length() > tamanhoMaximo) {
            texto = texto.substring(0, tamanhoMaximo);
        } else if (texto.length() < tamanhoMaximo) {
            for (int i = texto.length(); i < tamanhoMaximo; i++) {
                texto += padrao;
            }
        }
        return texto;
    }

    /**
     * Retorna o texto para montar o arquivo, caso o texto seja maior que o tamanho determinado,
     * retorna o texto cortado com o tamanho maximo caso menor retorna completado com espacos em
     * branco
     *
     * @param texto texto a ser tratado
     * @param tamanhoMaximo tamanho maximo a estar no texto
     * @param valorDefault valor retornado quando o texto fica em branco
     * @return texto formatado
     */
    public static String getText(String texto, int tamanhoMaximo, String valorDefault) {
        final String padrao = " ";
        if (texto == null) {
            texto = "";
        }
        if (texto.length() > tamanhoMaximo) {
            texto = texto.substring(0, tamanhoMaximo);
        } else if (texto.length() < tamanhoMaximo) {
            for (int i = texto.length(); i < tamanhoMaximo; i++) {
                texto += padrao;
            }
        }

        // The default is applied after padding and is not padded itself, so the result may differ
        // from tamanhoMaximo in length.
        if (texto == null || texto.trim().isEmpty()) {
            texto = valorDefault;
        }

        return texto;
    }

    public static String getText(String texto, String padrao, int tamanhoMaximo) {
        return getText(texto, padrao, tamanhoMaximo, 1);
    }

    /**
     * Retorna o texto para montar o arquivo, caso o texto seja maior que o tamanho determinado,
     * retorna o texto cortado com o tamanho maximo caso menor retorna completado com o padrao
     * informado (espaco em branco se nulo)
     *
     * @param texto texto a ser tratado
     * @param padr texto usado para completar
     * @param tamanhoMaximo tamanho maximo a estar no texto
     * @param tipoPreencher 1 completa a direita, outro valor completa a esquerda
     * @return texto formatado
     */
    public static String getText(String texto, String padr, int tamanhoMaximo, int tipoPreencher) {
        final String padrao = padr != null ? padr : " ";
        if (texto == null) {
            texto = "";
        }
        if (texto.length() > tamanhoMaximo) {
            texto = texto.substring(0, tamanhoMaximo);
        } else if (texto.length() < tamanhoMaximo) {
            // Each step adds the whole padr, so padr longer than one character overshoots. "ab"
            // with "xy" and size 4 gives "abxyxy".
            for (int i = texto.length(); i < tamanhoMaximo; i++) {
                if (tipoPreencher == 1) {
                    texto += padrao;
                } else {
                    texto = padrao + texto;
                }
            }
        }
        return texto;
    }

    /**
     * Formata o tipo decimal considerando que deve vir sem o separador decimal no final
     *
     * @param number numero decimal
     * @param decimais quantidade de decimais
     * @return
     */
    public static String formatDecimal(String number, int decimais) {
        return formatDecimal(number, decimais, true);
    }

    /**
     * Formata o tipo decimal, opcionalmente removendo os separadores
     *
     * @param number numero decimal
     * @param decimais quantidade de decimais
     * @param keptOnlyInt remove os separadores '.' e ','
     * @return
     */
    public static String formatDecimal(String number, int decimais, boolean keptOnlyInt) {
        if (number == null || (number != null && number.trim().isEmpty())) {
            number = "0";
        }

        NumberFormat format = DecimalFormat.getInstance();
        format.setMaximumFractionDigits(decimais);
        format.setMinimumFractionDigits(decimais);
        // new Double always reads '.' as the decimal point; non-numeric text throws
        // NumberFormatException. The output separators follow the default locale. With pt-BR,
        // "1234.5" and 2 decimals format as "1.234,50", which keptOnlyInt turns into "123450".
        String ret = format.format(new Double(number));

        if (keptOnlyInt) {
            ret = ret.replaceAll("[.]", "").replaceAll(",", "");
        }
        return ret;
    }

    /**
     * Retorna o texto formatado para que a string nao estoure o tamanho do campo no arquivo de
     * retorno
     *
     * @param number numero a ser tratado
     * @param tamanhoMaximo tamanho do campo
     * @return numero formatado
     */
    public static String getNumber(String number, int tamanhoMaximo) {
        final String padrao = "0";
        if (number == null) {
            number = "";
        }
        // An overflowing value becomes tamanhoMaximo asterisks rather than cut digits. Example:
        // "12345" with size 3 gives "***".
        if (number.length() > tamanhoMaximo) {
            number = "";
            for (int i = 0; i < tamanhoMaximo; i++) {
                number += "*";
            }
        } else if (number.length() < tamanhoMaximo) {
            for (int i = number.length(); i < tamanhoMaximo; i++) {
                number = padrao + number;
            }
        }
        return number;
    }

    /**
     * Retorna o texto formatado para que a string nao estoure o tamanho do campo no arquivo de
     * retorno mostrando apenas o final do numero ex: 1234 > 34 se tamanho maximo for 2
     *
     * @param number numero a ser tratado
     * @param tamanhoMaximo tamanho do campo
     * @return numero formatado
     */
    public static String getNumberTruncate(String number, int tamanhoMaximo) {
        final String padrao = "0";
        if (number == null) {
            number = "";
        }
        if (number.length() > tamanhoMaximo) {
            // Keeps the rightmost digits. Shorter input is left-padded with zeros.
            number = number.substring(number.length() - tamanhoMaximo);
        } else if (number.length() < tamanhoMaximo) {
            for (int i = number.length(); i < tamanhoMaximo; i++) {
                number = padrao + number;
            }
        }
        return number;
    }

    /**
     * Monta o endereco do tomador
     *
     * @param logradouro
     * @param numero
     * @param complemento
     * @param bairro
     * @param cidade
     * @return
     */
    public static String montaEndereco(String logradouro, String numero, String complemento, String bairro, String cidade) {
        StringBuffer endereco = new StringBuffer();
        // Each blank part is skipped along with its separator. Example: ("Rua A", "10", null,
        // "Centro", null) gives "Rua A, Nº10, bairro Centro". With a blank logradouro the result
        // starts with ", Nº".
        if (logradouro != null && !logradouro.trim().isEmpty()) {
            endereco.append(logradouro);
        }
        if (numero != null && !numero.trim().isEmpty()) {
            endereco.append(", Nº").append(numero);
        }
        if (complemento != null && !complemento.trim().isEmpty()) {
            endereco.append(" - ").append(complemento);
        }
        if (bairro != null && !bairro.trim().isEmpty()) {
            endereco.append(", bairro ").append(bairro);
        }
        if (cidade != null && !cidade.trim().isEmpty()) {
            endereco.append(", cidade ").append(cidade);
        }

        return endereco.toString();
    }

    public static String getMunicipioEmitente(String cnpjEmitente) {
        DAOFactory factory = AbstractDAOFactory.getFactory();
        try {
            // Returns null when no emitente matches the CNPJ.
            Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpjEmitente));
            if (emitente == null) {
                logger.error("Não foi possivel encontrar o emitente : " + cnpjEmitente);
                return null;
            }
            return String.valueOf(emitente.getCodigoMunicipio());
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    public static String getChaveVerificacaoNotaEmitente(String cnpjEmitente) {
        DAOFactory factory = AbstractDAOFactory.getFactory();
        try {
            Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpjEmitente));
            if (emitente == null) {
                logger.error("Não foi possivel encontrar o emitente : " + cnpjEmitente);
                return null;
            }
            if (emitente.getParametro() == null) {
                logger.error("Não foi possivel encontrar o parametro do emitente : " + cnpjEmitente);
                return null;
            }
            return emitente.getParametro().getUsuarioUrl();
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    public static boolean isIssRetido(String issRetido) {
        // Only "1", after trimming, counts as retained.
        if (issRetido != null && !issRetido.trim().isEmpty() && issRetido.trim().equals("1")) {
            return true;
        }
        return false;
    }

    public static boolean isServicoPrestadoMunicipio(String cnpjEmitente, int cidadePrestacao) {
        String codMunicipioPrestador = getMunicipioEmitente(cnpjEmitente);
        // An unknown emitente gives false. A non-numeric municipality code throws
        // NumberFormatException.
        if (codMunicipioPrestador != null && !codMunicipioPrestador.trim().isEmpty() && Integer.valueOf(codMunicipioPrestador.trim()) == cidadePrestacao) {
            return true;
        }
        return false;
    }

    public static void main(String[] args) throws Exception {
    }

    /**
     * Retorna o valor sem espacos em branco
     *
     * @param valor valor a ser tratado
     * @return valor tratado
     */
    public static String getOnlyText(String valor) {
        if (valor != null) {
            return valor.replaceAll("^\\s+|\\s+$", "").trim();
        }
        return "";
    }

    /**
     * Retorna o valor, apenas com numeros
     *
     * @param valor valor para tratar
     * @return valor apenas com numeros
     */
    public static String getOnlyNumberText(String valor) {
        if (valor != null) {
            // Keeps ASCII digits only, e.g. "12.345-6" becomes "123456".
            return valor.replaceAll("\\D", "").trim();
        }
        return "";
    }

    /**
     * Retorna a quantidade de linhas do lote: a quantidade de servicos mais uma linha para cada
     * tipo (outras retencoes, CAPS, imunidades) que possuir ao menos um item
     *
     * @param qtdServicos quantidade de servicos
     * @param qtdRetencoes quantidade de outras retencoes
     * @param qtdCaps quantidade de caps
     * @param imunidadeMuni quantidade de imunidades municipais
     * @param imunidadePrestador quantidade de imunidades prestador
     * @return
     */
    public static int getQtdLinhas(int qtdServicos, int qtdRetencoes, int qtdCaps, int imunidadeMuni, int imunidadePrestador) {
        // One line per service, plus one per non-empty group. Example: 3 services, 2 retentions, 0
        // CAPS, 1 municipal immunity and 0 provider immunities give 5.
        return qtdServicos
                + (qtdRetencoes > 0 ? 1 : 0)
                + (qtdCaps > 0 ? 1 : 0)
                + (imunidadeMuni > 0 ? 1 : 0)
                + (imunidadePrestador > 0 ? 1 : 0);
    }
}
