/*
 * Static helpers for building fixed-layout NFS-e export text. They pad or truncate text and
 * numbers, format CPF, CNPJ and CEP values, reformat dates, and format decimals with pt-BR or
 * default-locale separators. Some methods look up the emitente by CNPJ through AbstractDAOFactory
 * to get its municipality, environment or verification key, or to reserve and persist a new lote
 * number. The NodeIterator methods read their iterator to the end, so each call needs a fresh
 * iterator. No state is shared except the logger.
 */
package com.evbenix.nfse.offline.util;

import com.evbenix.commons.formatter.CEPFormatter;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

public class PrefeituraModernaItapemaUtils
{

    /**
     * Registered under OffLineUtils' class, so this class's messages appear under that logger
     * category.
     */
    private static Logger logger = Logger.getLogger(OffLineUtils.class);

    public static String formatCNPJ( String cnpj ) throws ParseException {
        return formatCNPJ( cnpj, false );
    }

    public static String formatCNPJ( String cnpj, boolean useSeparator ) throws ParseException {
        if( cnpj == null || cnpj.trim().isEmpty() ) {
            return "";
        }
        else {
            // Returns cnpj as formatted by CNPJFormatter; a value that is not a plain number makes
            // Long.parseLong throw NumberFormatException.
            cnpj = CNPJFormatter.formatCNPJ( Long.parseLong( cnpj ) );
            if( useSeparator ) {
                cnpj = CNPJFormatter.formatCNPJwithSeparators( Long.parseLong( cnpj ) );
            }
            return cnpj;
        }
    }

    public static String formatCPF( String cpf ) throws ParseException {
        return formatCPF( cpf, false );
    }

    /**
     * Removes dots and dashes and left-pads to 11 digits; "1234567890" becomes "01234567890", or
     * "012.345.678-90" with separators, and the separator form keeps only the first 11 characters.
     */
    public static String formatCPF( String cpf, boolean useSeparator ) throws ParseException {
        if( cpf == null || cpf.trim().isEmpty() ) {
            return "";
        }
        else {
            cpf = cpf.replace(".", "").replace("-", "");
            cpf = lPad( cpf, 11, '0' );
            if( useSeparator ) {
                cpf = cpf.substring( 0, 3 ) + "." + cpf.substring( 3, 6 ) + "." + cpf.substring( 6, 9 ) + "-" + cpf.substring( 9, 11 );
            }
            return cpf;
        }
    }

    public static String formatCEP( String cep ) throws ParseException {
        return formatCEP( cep, false );
    }

    public static String formatCEP( String cep, boolean useSeparator ) throws ParseException {
        if( cep == null || cep.trim().isEmpty() ) {
            return "";
        }
        else {
            // Returns cep as formatted by CEPFormatter; non-numeric input makes Long.parseLong throw
            // NumberFormatException.
            cep = CEPFormatter.formatCEP( Long.parseLong( cep ) );
            if( useSeparator ) {
                cep = CEPFormatter.formatCEPwithSeparators( Long.parseLong( cep ) );
            }
            return cep;
        }
    }

    /**
     * Left-pads with zeros to qtdeDig characters; "45" with 5 gives "00045", a longer value is
     * returned unchanged, and null or blank gives "".
     */
    public static String formatInscEst( String inscEst, int qtdeDig ) {
        return lPad( inscEst, qtdeDig, '0' );
    }

    /**
     * The input must begin in the "yyyy-MM-dd'T'HH:mm:ss" form, or parse throws ParseException;
     * the parsed Date is then rendered with the caller's SimpleDateFormat pattern in mascara.
     */
    public static String formataData( String data, String mascara ) throws ParseException {
        if( data == null || data.trim().isEmpty() ) {
            return "";
        }
        else {
            SimpleDateFormat sdf_origem = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss" );
            Date data_origem = sdf_origem.parse( data );
            SimpleDateFormat sdf_destino = new SimpleDateFormat( mascara );
            return sdf_destino.format( data_origem );
        }
    }
    
    /**
     * Parses and reformats in the same steps as formataData, so both accept the same input and
     * give the same output.
     */
    public static String formataDataCompetencia( String data, String mascara ) throws ParseException {
        if( data == null || data.trim().isEmpty() ) {
            return "";
        }
        else {
            SimpleDateFormat sdf_origem = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss" );
            Date data_origem = sdf_origem.parse( data );
            SimpleDateFormat sdf_destino = new SimpleDateFormat( mascara );
            return sdf_destino.format( data_origem );
        }
    }

    /**
     * Esse metodo insere nos campos vazios 'brancos' o parametro charAdd do lado esquerdo do valor
     * @param valor - Recebe o valor para salvar no xml.
     * @param qtde - Recebe a quantidade para adicionar.
     * @param charAdd - Recebe o caracter que sera adicionado nos campos vazios.
     * @return - retorna o valor formatado.
     */
    public static String lPad( String valor, int qtde, char charAdd ) {
        // The loop runs qtde minus the length times, so lPad("123", 5, '0') gives "00123", and a
        // value already at or beyond qtde gets no padding and no truncation.
        if( valor == null || valor.trim().isEmpty() ) {
            return "";
        }
        else {
            StringBuilder sb = new StringBuilder();
            sb.append( valor );
            for( int i = 0; i < (qtde - valor.length()); i++ ) {
                sb.insert( 0, charAdd );
            }
            return sb.toString();
        }
    }

    /**
     * Esse metodo faz a comparacao entre duas strings<br/> 
     * desconsiderando os acentos e caixa alta/baixa.
     * @param primeiro
     * @param segundo
     * @return true se as strings sao identicas, do contrario retrona falso.
     */
    public static boolean testStringEquals( String primeiro, String segundo ) {
        // Both strings are lowercased and then passed through removeAccents, so "Ação" equals
        // "acao"; characters that removeAccents strips, such as a slash, are also ignored, so
        // "a/b" equals "ab".
        primeiro = primeiro.toLowerCase();
        primeiro = removeAccents( primeiro );
        segundo = segundo.toLowerCase();
        segundo = removeAccents( segundo );
        return primeiro.equals( segundo );
    }

    /**
     * Esse metodo remove todos os acentos(agudo, til, circunflexo) de uma string.
     * @param string
     * @return
     */
    public static String removeAccents( String string ) {
        // Each step replaces one regex character class; the last step deletes apostrophes, angle
        // brackets, pipes and slashes, and accented letters outside these classes are kept as they
        // are.
        string = string.replaceAll( "[ÂÀÁÄÃ]", "A" );
        string = string.replaceAll( "[âãàáä]", "a" );
        string = string.replaceAll( "[ÊÈÉË]", "E" );
        string = string.replaceAll( "[êèéë]", "e" );
        string = string.replaceAll( "[ÎÍÌÏ]", "I" );
        string = string.replaceAll( "[îíìï]", "i" );
        string = string.replaceAll( "[ÔÕÒÓÖ]", "O" );
        string = string.replaceAll( "[ôõòóö]", "o" );
        string = string.replaceAll( "[ÛÙÚÜ]", "U" );
        string = string.replaceAll( "[ûúùü]", "u" );
        string = string.replaceAll( "Ç", "C" );
        string = string.replaceAll( "ç", "c" );
        string = string.replaceAll( "[ýÿ]", "y" );
        string = string.replaceAll( "Ý", "Y" );
        string = string.replaceAll( "ñ", "n" );
        string = string.replaceAll( "Ñ", "N" );
        string = string.replaceAll( "['<>\\|/]", "" );
        return string;
    }

    /**
     * Esse metodo le de um arquivo de propriedades o nome de uma cidade a partir do seu codigo IGBE.
     * @param codigoCidade
     * @return
     */
    public static String getCidadeByCodigoIBGE( int codigoCidade ) {
        // Reads cidadesIbge.properties through OffLineUtils' class loader on every call and looks
        // up the code as a decimal string key; a code with no entry returns null, and an
        // IOException is rethrown unchecked.
        Properties prop = new Properties();
        InputStream stream = OffLineUtils.class.getClassLoader().getResourceAsStream( "cidadesIbge.properties" );
        try {
            prop.load( stream );
            return prop.getProperty( String.valueOf( codigoCidade ) );
        }
        catch( IOException e ) {
            throw new RuntimeException( e );
        }
    }

    /**
     * Reserves and persists a new lote through getNumeroLote, then pads its number on the right to
     * qtd characters; number 42 with qtd 5 and "0" gives "42000".
     */
    public static String getNumeroLoteFormatted( long cnpj, int numero, String serie, int qtd, String preenchimento ) {
        int nro = getNumeroLote( cnpj, numero, serie );
        return getText( String.valueOf( nro ), preenchimento, qtd );
    }

    /**
     * A null or empty serie is stored and searched as "0". The method creates a lote already
     * marked PROCESSADO_COM_SUCESSO with scan off, attaches the emitente's documents with exactly
     * this number and serie, persists the lote and returns its number. A SQLException is rethrown
     * as RuntimeException.
     */
    public static int getNumeroLote( long cnpj, int numero, String serie ) {
        serie = (serie != null && !serie.isEmpty())?serie:"0";
        DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
        try {
            Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ( cnpj );
            LoteDAO<NFSe> loteDAO = factory.getLoteDAO();
            // Reading the next number and persisting the lote happen under one lock, so two
            // callers holding the same DAO object cannot take the same number; callers with a
            // different DAO instance are not serialized by it.
            synchronized( loteDAO ) {
                int loteNumber = loteDAO.getNextLoteNumber( emitente );
                Lote<NFSe> lote = loteDAO.newIstance();
                lote.setStatus( LoteStatus.PROCESSADO_COM_SUCESSO );
                lote.setDataGeracao( new Date() );
                lote.setUf( emitente.getUf().intValue() );
                lote.setEmitente( emitente );
                lote.setNumber( loteNumber );
                lote.setMotivo( "Lote para armazenamento do número de exportação do documento: " + numero + " com série: " + serie );
                lote.setScan( false );
                // The from and to numbers are the same, so only documents with exactly this number
                // are loaded.
                List<NFSe> docs = factory.getDocumentoDAO().getDocumentos( emitente, new Long( numero ), new Long( numero ), serie );
                for( NFSe nfse : docs ) {
                    lote.adicionarDocumento( nfse );
                }
                loteDAO.persistLote( lote );
                return loteNumber;
            }
        }
        catch( SQLException e ) {
            throw new RuntimeException( e );
        }
    }

    /**
     * Builds the key from the 2-digit UF, characters 2 to 6 of dataEmissao, the CNPJ as given, the
     * serie padded to 5 digits and the number padded to 15. With UF 5, serie "1" and number "123",
     * this gives "05", then "00001" and twelve zeros followed by "123". Values longer than their
     * width make substring throw. It returns null when the emitente is not found.
     */
    public static String getChaveNota( String dataEmissao, String cnpj, String serie, String numeroNFSe ) {
        DAOFactory<IDocumento> factory = AbstractDAOFactory.getFactory();
        try {
            Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ( Long.valueOf( cnpj ) );
            if( emitente == null ) {
                logger.error( "Não foi possivel encontrar o emitente : " + cnpj );
                return null;
            }
            String uf = Byte.toString(emitente.getUf().byteValue());
            uf = "00".substring( 0, 2-uf.length() ) + uf;
            // From a "yyyy-MM-dd..." value this keeps the two-digit year, the dash and the month.
            dataEmissao = dataEmissao.substring( 2, 7 );
            serie = serie!= null?"00000".substring( 0, 5-serie.length() ) + serie:"00000";
            numeroNFSe = "000000000000000".substring( 0, 15-numeroNFSe.length() ) + numeroNFSe;
            return uf + dataEmissao + cnpj + serie + numeroNFSe;
        }
        catch( SQLException e ) {
            throw new RuntimeException( e );
        }
    }

    /**
     * Truncates or right-pads with spaces to a fixed width; "ab" with 4 gives "ab  ", "abcdef"
     * gives "abcd", and null gives four spaces.
     */
    public static String getText( String valor, int tamanho ) {
        String charPreenchimento = " ";

        if( valor == null ) {
            valor = "";
        }

        if( valor.length() > tamanho ) {
            valor = valor.substring( 0, tamanho );
        }
        else if( valor.length() < tamanho ) {
            for( int i = valor.length(); i < tamanho; i++ ) {
                valor += charPreenchimento;
            }
        }

        return valor;
    }

    /**
     * The value is padded before the comparison, so "S" comes back only when the padded text is
     * exactly "1". With tamanho 1, "1" or "12" gives "S"; with tamanho 2, "1" becomes "1 " and
     * gives "N", as does null.
     */
    public static String getStatusIssRetido( String valor, int tamanho ) {
        String charPreenchimento = " ";

        if( valor == null ) {
            valor = "";
        }

        if( valor.length() > tamanho ) {
            valor = valor.substring( 0, tamanho );
        }
        else if( valor.length() < tamanho ) {
            for( int i = valor.length(); i < tamanho; i++ ) {
                valor += charPreenchimento;
            }
        }

        if( valor.equals( "1" ) ) {
            valor = "S";
        }
        else {
            valor = "N";
        }

        return valor;
    }
    /**
     * Pads or truncates like the two-argument getText, but a blank result, for example null with
     * any width, returns the default as it is, unpadded.
     */
    public static String getText( String valor, int tamanho, String defaultStringForNotFoundValue ) {
        String charPreenchimento = " ";

        if( valor == null ) {
            valor = "";
        }

        if( valor.length() > tamanho ) {
            valor = valor.substring( 0, tamanho );
        }
        else if( valor.length() < tamanho ) {
            for( int i = valor.length(); i < tamanho; i++ ) {
                valor += charPreenchimento;
            }
        }

        if( valor != null && !valor.trim().isEmpty() ) {
            return valor;
        }
        else {
            return defaultStringForNotFoundValue;
        }
    }

    /**
     * Esse metodo pega um texto qualquer e de acordo com o seu tamanho e string<br/>
     * e adiciona o preenchimento a direita(default).
     * @param valor
     * @param preenchimento
     * @param tamanho
     * @return
     */
    public static String getText( String valor, String preenchimento, int tamanho ) {
        return getText(valor,preenchimento,tamanho,1);
    }
    
    /**
     * With lr equal to 1 the padding goes on the right, and any other lr pads on the left. Each
     * pass of the loop adds the whole preenchimento, so a padding string longer than one character
     * overshoots: "7" with "ab", width 3 and lr 1 gives "7abab". Truncation keeps the leading
     * characters.
     */
    public static String getText( String valor, String preenchimento, int tamanho, int lr ) {
        String charPreenchimento = (preenchimento != null)?preenchimento:" ";
        if( valor == null ) {
            valor = "";
        }
        if( valor.length() > tamanho ) {
            valor = valor.substring( 0, tamanho );
        }
        else if( valor.length() < tamanho ) {
            for( int i = valor.length(); i < tamanho; i++ ) {
                if(lr == 1) {
                    valor += charPreenchimento;
                }else{
                    valor = charPreenchimento + valor;
                }
            }
        }
        return valor;
    }

    /**
     * Esse metodo formata o valor dele para um certo especificado numedo de decimais.
     * @param valor
     * @param numeroDecimais
     * @return
     */
    public static String formatDecimal( String valor, int numeroDecimais ) {
        return formatDecimal(valor,numeroDecimais,true);
    }

    /**
     * Null or blank input is treated as "0", so 2 decimals give "0,00".
     */
    public static String formatDecimal( String valor, int numeroDecimais,boolean semPonto ) {
        if( valor == null || (valor != null && valor.trim().isEmpty() == true) ) {
            valor = "0";
        }
        // Uses the pt-BR separators. "1234.5" with 2 decimals gives
        // "1.234,50", and semPonto turns it into "1234,50". The input must use "." as its decimal
        // point because it goes through Double.
        NumberFormat nf = DecimalFormat.getInstance( new Locale( "pt", "BR" ) );
        // Setting both the minimum and the maximum makes every result carry exactly numeroDecimais
        // digits; extra digits are rounded with DecimalFormat's default half-even mode.
        nf.setMaximumFractionDigits( numeroDecimais );
        nf.setMinimumFractionDigits( numeroDecimais );
        valor = nf.format( new Double( valor ) );
        if(semPonto == true){
            valor = valor.replaceAll( "[.]", "" ).replaceAll( ",", "," );
        }
        return valor;
    }
    
    /**
     * Esse metodo formata o valor dele para um certo especificado numedo de decimais.
     * @param valor
     * @param numeroDecimais
     * @return
     */
    public static String formatDecimalQuantidade( String valor, int numeroDecimais ) {
        return formatDecimalQuantidade(valor,numeroDecimais,true);
    }

    /**
     * Uses the JVM's default locale. With semPonto, both "." and "," are removed, so "1234.5" with
     * 3 decimals gives "1234500" whether the locale writes "1.234,500" or "1,234.500".
     */
    public static String formatDecimalQuantidade( String valor, int numeroDecimais,boolean semPonto ) {
        if( valor == null || (valor != null && valor.trim().isEmpty() == true) ) {
            valor = "0";
        }
        NumberFormat nf = DecimalFormat.getInstance();
        nf.setMaximumFractionDigits( numeroDecimais );
        nf.setMinimumFractionDigits( numeroDecimais );
        valor = nf.format( new Double( valor ) );
        if(semPonto == true){
            valor = valor.replaceAll( "[.]", "" ).replaceAll( ",", "" );
        }
        return valor;
    }

    /**
     * Left-pads with zeros; "123" with 5 gives "00123", while a value longer than tamanho is
     * replaced by asterisks of that width, so "123456" with 3 gives "***".
     */
    public static String getNumber( String valor, int tamanho ) {
        String charPreenchimento = "0";

        if( valor == null ) {
            valor = "";
        }

        if( valor.length() > tamanho ) {
            valor = "";
            for( int i = 0; i < tamanho; i++ ) {
                valor += "*";
            }
        }
        else if( valor.length() < tamanho ) {
            for( int i = valor.length(); i < tamanho; i++ ) {
                valor = charPreenchimento + valor;
            }
        }

        return valor;
    }

    /**
     * Keeps the rightmost tamanho characters of a long value, so "123456" with 3 gives "456";
     * shorter values are zero-padded on the left.
     */
    public static String getNumberTruncate( String valor, int tamanho ) {
        String charPreenchimento = "0";

        if( valor == null ) {
            valor = "";
        }

        if( valor.length() > tamanho ) {
            valor = valor.substring( valor.length() - tamanho );
        }
        else if( valor.length() < tamanho ) {
            for( int i = valor.length(); i < tamanho; i++ ) {
                valor = charPreenchimento + valor;
            }
        }

        return valor;
    }

    /**
     * Skips null or blank parts, and each separator is attached to the part that follows it. ("R",
     * "10", null, "B", null) gives "R, Nº10, bairro B", and a blank endereco leaves the text
     * starting with ", Nº".
     */
    public static String montaEndereco( String endereco, String numero, String complemento, String bairro, String cidade ) {

        StringBuffer sb = new StringBuffer();
        if( endereco != null && endereco.trim().isEmpty() == false ) {
            sb.append( endereco );
        }
        if( numero != null && numero.trim().isEmpty() == false ) {
            sb.append( ", Nº" ).append( numero );
        }
        if( complemento != null && complemento.trim().isEmpty() == false ) {
            sb.append( " - " ).append( complemento );
        }
        if( bairro != null && bairro.trim().isEmpty() == false ) {
            sb.append( ", bairro " ).append( bairro );
        }
        if( cidade != null && cidade.trim().isEmpty() == false ) {
            sb.append( ", cidade " ).append( cidade );
        }
        return sb.toString();
    }

    /**
     * The CNPJ must be numeric because of Long.valueOf; a missing emitente is logged and returns
     * null, and a SQLException is rethrown unchecked.
     */
    public static String getMunicipioEmitente( String cnpj ) {
        DAOFactory<IDocumento> factory = AbstractDAOFactory.getFactory();
        try {
            Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ( Long.valueOf( cnpj ) );
            if( emitente == null ) {
                logger.error( "Não foi possivel encontrar o emitente : " + cnpj );
                return null;
            }
            return String.valueOf(emitente.getCodigoMunicipio());
        }
        catch( SQLException e ) {
            throw new RuntimeException( e );
        }
    }

    /**
     * Returns the emitente parameter's usuarioUrl; a missing emitente or missing parameter is
     * logged and returns null.
     */
    public static String getChaveVerificacaoNotaEmitente( String cnpj ) {
        DAOFactory<IDocumento> factory = AbstractDAOFactory.getFactory();
        try {
            Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ( Long.valueOf( cnpj ) );
            if( emitente == null ) {
                logger.error( "Não foi possivel encontrar o emitente : " + cnpj );
                return null;
            }
            if( emitente.getParametro() == null ) {
                logger.error( "Não foi possivel encontrar o parametro do emitente : " + cnpj );
                return null;
            }
            return emitente.getParametro().getUsuarioUrl();
        }
        catch( SQLException e ) {
            throw new RuntimeException( e );
        }
    }

    /**
     * Only a trimmed "1" counts as true, so " 1 " is true while "01", "S" and null are false;
     * getBoolean applies the same rule.
     */
    public static boolean isIssRetido( String valor ) {
        if( valor != null && valor.trim().isEmpty() == false && valor.trim().equals( "1" ) ) {
            return true;
        }
        return false;
    }

    public static boolean getBoolean( String valor ) {
        if( valor != null && valor.trim().isEmpty() == false && valor.trim().equals( "1" ) ) {
            return true;
        }
        return false;
    }

    /**
     * Runs a database lookup through getMunicipioEmitente on every call; the == compares the
     * unboxed int, so it is a value comparison, and an unknown emitente returns false.
     */
    public static boolean isServicoPrestadoMunicipio( String cnpjEmitente, int codigoMunicipioPrestacao ) {
        String codigoMunicipio = getMunicipioEmitente( cnpjEmitente );
        if( codigoMunicipio != null && codigoMunicipio.trim().isEmpty() == false && Integer.valueOf( codigoMunicipio.trim() ) == codigoMunicipioPrestacao ) {
            return true;
        }
        return false;
    }

    /**
     * Null gives ""; otherwise the regex replacement is applied and the result is trimmed.
     */
    public static String getOnlyText( String string ) {
        string = (string!=null)?string.replaceAll( "^/s+|/s+$/g", "" ).trim():"";
        return string;
    }

    /**
     * Drops every non-digit character, so "12.345-6" gives "123456" and null gives "".
     */
    public static String getOnlyNumberText( String string ) {
        string = (string!=null)?string.replaceAll( "\\D", "" ).trim():"";
        return string;
    }

    /**
     * Adds one to init for each argument that is non-empty and parses above zero. Init 2 with
     * ("1.5", "0", null, "3") gives 4, and non-numeric text throws NumberFormatException.
     */
    public static int getQtdLinhas( int init, String imp1, String imp2, String imp3, String imp4 ) {
        if( imp1 != null && imp1.isEmpty() == false && Double.valueOf( imp1 ) > 0  ) {
            init++;
        }
        if( imp2 != null && imp2.isEmpty() == false && Double.valueOf( imp2 ) > 0 ) {
            init++;
        }
        if( imp3 != null && imp3.isEmpty() == false && Double.valueOf( imp3 ) > 0 ) {
            init++;
        }
        if( imp4 != null && imp4.isEmpty() == false && Double.valueOf( imp4 ) > 0 ) {
            init++;
        }
        return init;
    }

    /**
     * Each element is serialized and reparsed into its own Document, so the XPath only finds a
     * DataEmissao below that element's root. The method returns the original text of the latest
     * date; ties keep the first one found. It returns "" when the iterator is null or no date
     * parses, and elements that fail to parse are logged and skipped.
     */
    public static String getMaiorData( NodeIterator nodeIterator ) {
        Date datacorrente = null;
        String strDataCorrente = "";
        if( nodeIterator != null ) {
            Element elRps = (Element)nodeIterator.nextNode();
            while( elRps != null ) {
                String xml = FilaScanner.extractElement( elRps );
                Document doc = FilaScanner.createDocument( xml );
                try {
                    Node node = XPathAPI.selectSingleNode( doc, "*//DataEmissao" );
                    if( node != null ) {
                        // parse(String) reads from the start of the text, so anything after the
                        // seconds, such as a zone offset, is ignored.
                        Date dataAux = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss" ).parse( node.getTextContent() );
                        if( datacorrente == null ) {
                            datacorrente = dataAux;
                            strDataCorrente = node.getTextContent();
                        }
                        else if( dataAux.compareTo( datacorrente ) > 0 ) {
                            datacorrente = dataAux;
                            strDataCorrente = node.getTextContent();
                        }
                    }
                }
                catch( Exception e ) {
                    logger.error( e );
                }
                elRps = (Element)nodeIterator.nextNode();
            }
        }
        return strDataCorrente;
    }

    /**
     * Uses the same scan as getMaiorData but keeps the earliest date; ties keep the first one
     * found, and it returns "" when nothing is found.
     */
    public static String getMenorData( NodeIterator nodeIterator ) {
        Date datacorrente = null;
        String strDataCorrente = "";
        if( nodeIterator != null ) {
            Element elRps = (Element)nodeIterator.nextNode();
            while( elRps != null ) {
                String xml = FilaScanner.extractElement( elRps );
                Document doc = FilaScanner.createDocument( xml );
                try {
                    Node node = XPathAPI.selectSingleNode( doc, "*//DataEmissao" );
                    if( node != null ) {
                        Date dataAux = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss" ).parse( node.getTextContent() );
                        if( datacorrente == null ) {
                            datacorrente = dataAux;
                            strDataCorrente = node.getTextContent();
                        }
                        else if( dataAux.compareTo( datacorrente ) < 0 ) {
                            datacorrente = dataAux;
                            strDataCorrente = node.getTextContent();
                        }
                    }
                }
                catch( Exception e ) {
                    logger.error( e );
                }
                elRps = (Element)nodeIterator.nextNode();
            }
        }
        return strDataCorrente;
    }

    
    
    /**
     * Adds up the XPath match of each element. Elements with no match or text that does not parse
     * are logged and skipped, so "10.5" and "2.25" give 12.75. Each value passes through a double
     * before it becomes a BigDecimal.
     */
    public static double getSomaValores( NodeIterator nodeIterator, String xpath ) {
        BigDecimal soma = new BigDecimal( 0 );
        if( nodeIterator != null ) {
            Element elRps = (Element)nodeIterator.nextNode();
            while( elRps != null ) {
                String xml = FilaScanner.extractElement( elRps );
                Document doc = FilaScanner.createDocument( xml );
                try {
                    Node node = XPathAPI.selectSingleNode( doc, xpath );
                    if( node != null ) {
                        soma = soma.add( new BigDecimal( new Double( node.getTextContent() ) ) );
                    }
                }
                catch( Exception e ) {
                    logger.error( e );
                }
                elRps = (Element)nodeIterator.nextNode();
            }
        }
        return soma.doubleValue();
    }
    
    /**
     * The CNPJ takes precedence over the inscrição municipal. The method returns false only when
     * an emitente is found whose parameter says PRODUCAO. Every other case returns true: no
     * identifier, no emitente, no parameter, or a CNPJ lookup error, which is logged and
     * swallowed.
     */
    public static boolean isAmbienteHomologacao(String cnpj, String inscricaoMunicipal ){
        Emitente emitente = null;
        
        if(cnpj!=null && !cnpj.isEmpty()){
            try {
                emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpj));     
            } catch (Exception e) {
                logger.error( e );
            }  
        }else if(inscricaoMunicipal!=null && !inscricaoMunicipal.isEmpty()){
            emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByInscricao(inscricaoMunicipal);
        }else{
            return true;
        }

        if(emitente != null && emitente.getParametro() != null && emitente.getParametro().getTipoAmbiente() == TipoAmbiente.PRODUCAO ){
            return false;
        }
        return true;
    }

    public static String getDescricaoMunicipio ( int codigoIBGE ) {
        return Util.getMunicipioByCodigoIBGE(codigoIBGE);
    }
    
    /**
     * Esse metodo retorna a unidade federativa(estado) de acordo com o codigo da nese municipio.
     * @param codigoIBGE
     * @return MG, SC, PR....
     */
    public static String getUfMunicipio(int codigoIBGE){
        return Util.getUfByCodigoIBGE(codigoIBGE);
    }
    
    /**
     * Replaces every literal occurrence, not a regex match, so "a.b.c" with "." and "," gives
     * "a,b,c".
     */
    public static String replace(String texto, String oldchar, String newChar ){
        return texto.replace(oldchar, newChar);
    }
    
    /**
     * NaN arguments are skipped, so one NaN does not turn the total into NaN; (1.0, NaN, 2.5, 0,
     * 0) gives 3.5.
     */
    public static double totalRetencoes(double cofins, double ir, double csll, double pis, double inss){
        double soma = 0.00;

        if(!Double.isNaN(cofins)){ soma+=cofins;};
        if(!Double.isNaN(ir)){ soma+=ir; };
        if(!Double.isNaN(csll)){ soma+=csll;};
        if(!Double.isNaN(pis)){ soma+=pis;};
        if(!Double.isNaN(inss)){ soma+=inss;};

        return soma;
    }
    
    /**
     * Applies the same NaN skipping as the five-argument form, over seven values that include the
     * other withholdings and the retained ISS.
     */
    public static double totalRetencoes(double cofins, double ir, double csll, double pis, double inss, double outras, double issRetido){
        double soma = 0.00;

        if(!Double.isNaN(cofins)){ soma+=cofins;};
        if(!Double.isNaN(ir)){ soma+=ir; };
        if(!Double.isNaN(csll)){ soma+=csll;};
        if(!Double.isNaN(pis)){ soma+=pis;};
        if(!Double.isNaN(inss)){ soma+=inss;};
        if(!Double.isNaN(outras)){ soma+=outras;};
        if(!Double.isNaN(issRetido)){ soma+=issRetido;};

        return soma;
    }
    
    /**
     * The pattern must match the whole string and accepts only ASCII digits, so "-1" and "1.5" are
     * false.
     */
    public static boolean isNumero(String numero){
        return numero.matches("[0-9]*");// VAZIO OU DIGITOS
    }
    
    /**
     * Matches on a lowercased substring of the os.name system property; the other OS checks below
     * work the same way.
     */
    public static boolean isWindows(){
		String os = System.getProperty("os.name").toLowerCase();
		//windows
		return (os.indexOf( "win" ) >= 0); 
    }
    
    public static boolean isMac(){
        String os = System.getProperty("os.name").toLowerCase();
        return (os.indexOf( "mac" ) >= 0);
    }
    
    /**
     * Matches "nix", "nux" or "aix" anywhere in the lowercased name, so "linux" matches through
     * "nux".
     */
    public static boolean isUnix(){

        String os = System.getProperty("os.name").toLowerCase();
        //linux or unix
        return (os.indexOf( "nix") >=0 || os.indexOf( "nux") >=0 || os.indexOf( "aix" ) >= 0 );
    }

    public static boolean isSolaris(){
        String os = System.getProperty("os.name").toLowerCase();
        //Solaris
        return (os.indexOf("sunos") >= 0);

    }
}
