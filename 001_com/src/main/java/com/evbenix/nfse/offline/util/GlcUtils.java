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
import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Classe concentradora de métodos utilitarios.
 * 
 */
public class GlcUtils {
	
	private static Logger logger = Logger.getLogger(OffLineUtils.class);
	
	/**
	 * Método responsavel por submeter um valor de CNPJ sem pontuação ao {@link CNPJFormatter} e retornar o valor informado.
	 * 
	 * @param cnpj valor do CNPJ sem pontuação
	 * @return {@link String}
	 * @throws ParseException
	 * @see {@link GlcUtils#formatCNPJ(String, boolean)}
	 */
	public static String formatCNPJ(String cnpj) throws ParseException{
		return formatCNPJ(cnpj, false);
	}
	
	/**
	 * Método responsavel por submeter um valor de CNPJ sem pontuação ao {@link CNPJFormatter#formatCNPJ(long)}
	 * e, caso solicitado, ao {@link CNPJFormatter#formatCNPJwithSeparators(long)}, retornando o valor informado sem alteração.
	 * Retorna vazio caso o valor não seja informado.
	 * 
	 * @param cnpj valor do CNPJ sem pontuação
	 * @param useSeparator valor booleano que informa se o valor também deve ser submetido à formatação com separadores
	 * @return {@link String}
	 * @throws ParseException
	 * @see {@link CNPJFormatter#formatCNPJwithSeparators(long)}
	 * @see {@link CNPJFormatter#formatCNPJ(long)}
	 */
	public static String formatCNPJ(String cnpj, boolean useSeparator) throws ParseException{
		if (cnpj!=null && !cnpj.trim().isEmpty()){
			// Long.parseLong accepts only an optional sign and digits, so punctuated input throws
			// NumberFormatException. The input itself is returned as given.
			CNPJFormatter.formatCNPJ(Long.parseLong(cnpj));
			if (useSeparator)
				CNPJFormatter.formatCNPJwithSeparators(Long.parseLong(cnpj));
			return cnpj;
		}else
			return "";
	}
	
	/**
	 * Método responsavel por formatar um valor para um CPF sem pontuação {@link GlcUtils#formatCPF(String, boolean)}.
	 * 
	 * @param cpf valor do CPF sem pontuação
	 * @return {@link String}
	 * @throws ParseException
	 * @see {@link GlcUtils#formatCPF(String, boolean)}
	 */
	public static String formatCPF(String cpf) throws ParseException{
		return formatCPF(cpf, false);
	}
	
	/**
	 * Método responsavel por formatar um valor para um CPF sem pontuação, com 11 dígitos,
	 * ou com pontuação no formato 000.000.000-00.
	 * 
	 * @param cpf valor do CPF
	 * @param useSeparator valor booleano que informa se a string a ser formatada deve ser com separadores
	 * @return {@link String}
	 * @throws ParseException
	 */
	public static String formatCPF(String cpf, boolean useSeparator) throws ParseException{

		if (cpf!=null && !cpf.trim().isEmpty()){
			// Only dots and the dash are removed before padding. "1234567" becomes "00001234567"
			// and "123.456.789-01" becomes "12345678901".
			cpf = cpf.replace(".", "").replace("-", "");
			cpf = lPad(cpf, 11, '0');
			if (useSeparator)
				cpf = cpf.substring(0, 3) + "." + cpf.substring(3, 6) + "." + cpf.substring(6, 9) + "-" + cpf.substring(9, 11);
			return cpf;
		}else
			return "";
	}
	
	/**
	 * Método responsavel por submeter um valor de CEP sem pontuação ao {@link CEPFormatter} e retornar o valor informado.
	 * 
	 * @param cep valor do CEP sem pontuação
	 * @return {@link String}
	 * @throws ParseException
	 * @see {@link GlcUtils#formatCEP(String, boolean)}
	 */
	public static String formatCEP(String cep) throws ParseException{
		return formatCEP(cep, false);
	}
	
	
	/**
	 * Método responsavel por submeter um valor de CEP sem pontuação ao {@link CEPFormatter#formatCEP(long)}
	 * e, caso solicitado, ao {@link CEPFormatter#formatCEPwithSeparators(long)}, retornando o valor informado sem alteração.
	 * Retorna vazio caso o valor não seja informado.
	 * 
	 * @param cep valor do CEP sem pontuação
	 * @param useSeparator valor booleano que informa se o valor também deve ser submetido à formatação com separadores
	 * @return {@link String}
	 * @throws ParseException
	 * @see {@link CEPFormatter#formatCEPwithSeparators(long)}
	 * @see {@link CEPFormatter#formatCEP(long)}
	 */
	public static String formatCEP(String cep, boolean useSeparator) throws ParseException{
		if (cep!=null && !cep.trim().isEmpty()){
			// Long.parseLong accepts only an optional sign and digits, so a CEP with a dash throws
			// NumberFormatException. The input itself is returned as given.
			CEPFormatter.formatCEP(Long.parseLong(cep));
			if (useSeparator)
				CEPFormatter.formatCEPwithSeparators(Long.parseLong(cep));
			return cep;
		}else
			return "";
	}
	
	/**
	 * Método responsavel por inserir zeros no pré-fixo do valor de entrada, para uma quantidade de digitos.
	 * 
	 * @param inscEst valor contendo a inscrição estadual a ser formatada
	 * @param qtdeDig quantidade de dígitos a ser preenchido com 0
	 * @return {@link String}
	 * @see {@link GlcUtils#lPad(String, int, char)}
	 */
	public static String formatInscEst(String inscEst, int qtdeDig){
		return lPad(inscEst, qtdeDig, '0');
	}
	
	/**
	 * Método responsavel por converter uma data no formato yyyy-MM-dd'T'HH:mm:ss para a máscara informada.
	 * 	
	 * @param data {@link String} Valor contendo uma data no formato yyyy-MM-dd'T'HH:mm:ss
	 * @param mascara {@link String} Valor contendo a máscara de saída.
	 * @return {@link String}
	 * @throws ParseException
	 */
	public static String formataData(String data, String mascara) throws ParseException{
		
		if (data!=null && !data.trim().isEmpty()){
			// SimpleDateFormat is lenient by default and parses in the default time zone, and text
			// after the seconds is ignored. The mask is applied in the same zone, and null or
			// blank input returns "".
			SimpleDateFormat sdf_origem = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			Date data_origem = sdf_origem.parse(data);
			SimpleDateFormat sdf_destino = new SimpleDateFormat(mascara);
			return sdf_destino.format(data_origem);
		}else
			return "";
	}
	
	/**
	 * Método responsavel por converter uma data no formato yyyy-MM-dd'T'HH:mm:ss para a máscara informada.
	 * 	
	 * @param data {@link String} Valor contendo uma data no formato yyyy-MM-dd'T'HH:mm:ss
	 * @param mascara {@link String} Valor contendo a máscara de saída.
	 * @return {@link String}
	 * @throws ParseException
	 */
	public static String formataDataCompetencia(String data, String mascara) throws ParseException{
		if (data!=null && !data.trim().isEmpty()){
			SimpleDateFormat sdf_origem = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			Date data_origem = sdf_origem.parse(data);
			SimpleDateFormat sdf_destino = new SimpleDateFormat(mascara);
			return sdf_destino.format(data_origem);
		}else
			return "";
	}

	/**
	 * Método responsavel por preencher à esquerda o valor com o caracter informado até atingir a quantidade informada.
	 * 
	 * @param valor texto de entrada
	 * @param qtde tamanho final do texto
	 * @param charAdd caracter de preenchimento
	 * @return {@link String}
	 */
	public static String lPad(String valor, int qtde, char charAdd){
		// Null or whitespace-only input returns "" rather than qtde fill characters.
		if (valor!=null && !valor.trim().isEmpty()){
			StringBuilder sb = new StringBuilder();
			sb.append(valor);
			// This only pads and never cuts. lPad("123", 5, '0') gives "00123", while
			// lPad("123456", 5, '0') gives "123456".
			for (int i=0;i<qtde-valor.length();i++)
				sb.insert(0, charAdd);
				
			return sb.toString();
		}else
			return "";
	}
	
	/**
	 * Método responsavel por validar os textos de entrada, removendo todos os acentos e transforma-los em minusculo
	 * e após realiza a comparação dos mesmos.
	 * 
	 * @param value1 {@link String} contendo o primeiro valor a ser comparado
	 * @param value2 {@link String} contendo o segundo valor a ser comparado
	 * @return {@link Boolean}
	 */
	public static boolean testStringEquals(String value1, String value2) {
		// Lower-casing runs first, so the upper-case classes in removeAccents play no part here.
		// Null input throws NullPointerException.
		value1 = value1.toLowerCase();
		value1 = removeAccents(value1);
		value2 = value2.toLowerCase();
		value2 = removeAccents(value2);
		return value1.equals(value2);
		
	}

	/**
	 * Método responsavel por remover todo  o caracter com acento do texto
	 * 
	 * @param string {@link String} contendo o texto a ser tratado
	 * @return {@link String}
	 */
	public static String removeAccents(String string) {
		string = string.replaceAll("[ÂÀÁÄÃ]", "A");
		string = string.replaceAll("[âãàáä]", "a");
		string = string.replaceAll("[ÊÈÉË]", "E");
		string = string.replaceAll("[êèéë]", "e");
		string = string.replaceAll("[ÎÍÌÏ]", "I");
		string = string.replaceAll("[îíìï]", "i");
		string = string.replaceAll("[ÔÕÒÓÖ]", "O");
		string = string.replaceAll("[ôõòóö]", "o");
		string = string.replaceAll("[ÛÙÚÜ]", "U");
		string = string.replaceAll("[ûúùü]", "u");
		string = string.replaceAll("Ç", "C");
		string = string.replaceAll("ç", "c");
		string = string.replaceAll("[ýÿ]", "y");
		string = string.replaceAll("Ý", "Y");
		string = string.replaceAll("ñ", "n");
		string = string.replaceAll("Ñ", "N");
		// Apostrophe, <, >, | and / are deleted outright, so "a/b" and "ab" compare equal.
		string = string.replaceAll("['<>\\|/]", "");
		return string;
	}

	/**
	 * Método responsavel por pesquisar e retornar o nome da cidade a partir do código Ibge.
	 * 
	 * @param codigoCidade código ibge da cidade
	 * @return {@link String}
	 */
	public static String getCidadeByCodigoIBGE(int codigoCidade) {
		Properties prop = new Properties();
		// The file is read on every call, and an unknown code returns null. A missing resource
		// leaves the stream null, so Properties.load throws NullPointerException.
		InputStream stream = OffLineUtils.class.getClassLoader().getResourceAsStream("cidadesIbge.properties");
		try {
			prop.load(stream);
			return prop.getProperty(String.valueOf(codigoCidade));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Método responsavel por gerar a numeração do lote com quantiade de e de preeenchimento informado.
	 * 
	 * @param cnpj {@link Long} cnpj do emitente 
	 * @param numero {@link Integer} número do documento associado.
	 * @param serie {@link String} série do emitente.
	 * @param qtd {@link Integer} quantidade de preenchimento.
	 * @param preenchimento {@link String} texto para ser preenchido.
	 * @return {@link String}
	 */
	public static String getNumeroLoteFormatted(long cnpj, int numero, String serie, int qtd, String preenchimento) {
		int nro = getNumeroLote(cnpj, numero, serie);
        // The three-argument getText pads on the right. Lote 42 with qtd 5 and fill "0" gives
        // "42000", and lote 123456 with qtd 5 is cut to "12345".
        return getText(String.valueOf(nro), preenchimento, qtd);
	}

	/**
	 * Método responsavel por gerar a numeração do lote.
	 *
	 * @param cnpj {@link Long} cnpj do emitente 
	 * @param numero {@link Integer} número do documento associado.
	 * @param serie {@link String} série do emitente.
	 * @return {@link Integer}
	 */
	public static int getNumeroLote(long cnpj, int numero, String serie) {
		// A null or empty serie is stored and queried as "0", so both the motivo text and the
		// document lookup use that value.
		serie = serie != null && !serie.isEmpty() ? serie : "0";
		DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
		try {
			Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(cnpj);
			LoteDAO<NFSe> loteDAO = factory.getLoteDAO();
            // Reading the next number and persisting the lote that records it happen inside one
            // lock, so two threads holding the same DAO object cannot be handed the same number.
            // Callers using a different DAO instance, or another process, are not serialized by
            // this block.
            synchronized (loteDAO) {
                int loteNumber = loteDAO.getNextLoteNumber(emitente);
                Lote<NFSe> lote = loteDAO.newIstance();
                // The lote is saved as already processed with scan off, and its motivo names the
                // document number and serie it was created for.
                lote.setStatus(LoteStatus.PROCESSADO_COM_SUCESSO);
                lote.setDataGeracao(new Date());
                lote.setUf(emitente.getUf().intValue());
                lote.setEmitente(emitente);
                lote.setNumber(loteNumber);
                lote.setMotivo("Lote para armazenamento do número de exportação do documento: " + numero + " com série: " + serie);
                lote.setScan(false);
                // The range runs from numero to numero, so only documents with exactly that number
                // and serie are attached to the new lote.
                List<NFSe> docs = factory.getDocumentoDAO().getDocumentos(emitente, new Long(numero), new Long(numero), serie);
                for (NFSe nfse : docs) {
                    lote.adicionarDocumento(nfse);
                }
                loteDAO.persistLote(lote);
                return loteNumber;
            }
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Método responsavel por gerar e retornar a chave da nota fiscal/lote
	 *  
	 * @param dataEmissao {@link String} data de emissão do lote ou nota fiscal.
	 * @param cnpj {@link String} cnpj do emitente.
	 * @param serie {@link String} série do emitente.
	 * @param numeroNFSe {@link String} número da nota fiscal associada.
	 * @return {@link String}
	 */
	public static String getChaveNota(String dataEmissao, String cnpj, String serie, String numeroNFSe) {
		DAOFactory<IDocumento> factory = AbstractDAOFactory.getFactory();
		try {
			// Long.valueOf throws NumberFormatException for a null, blank or punctuated cnpj. A
			// missing emitente is logged and yields null instead.
			Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpj));
			if (emitente == null) {
               logger.error("Não foi possivel encontrar o emitente : "+cnpj
            		   );
               return null;
            }
            // The UF code is left-padded to two digits, so 5 becomes "05"; a code with more than
            // two digits makes substring throw.
            String uf = Byte.toString(emitente.getUf()) ;
            uf = ("00").substring(0, 2 - uf.length()) + uf ;
            // For input shaped yyyy-MM-dd..., positions 2 to 6 keep the two-digit year, the dash
            // and the month, five characters in all.
            dataEmissao = dataEmissao.substring(2, 7) ;
            // Serie is zero-padded to five characters and numeroNFSe to fifteen. Longer values
            // make the end index negative, and substring throws StringIndexOutOfBoundsException.
            serie = (serie != null ? ("00000").substring(0, 5 - serie.length()) + serie : "00000") ;
            numeroNFSe = ("000000000000000").substring(0, 15 - numeroNFSe.length()) + numeroNFSe;
            // The cnpj is appended exactly as given, so the key length varies with it; a 14-digit
            // cnpj gives 2 + 5 + 14 + 5 + 15 = 41 characters.
            return uf + dataEmissao + cnpj + serie + numeroNFSe;
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Método responsavel por formatar texto conforme a string e tamanho de entrada.
	 * 
	 * @param valor {@link String} texto de entrada
	 * @param tamanho {@link Integer} tamanho definido
	 * @return {@link String}
	 */
	public static String getText(String valor, int tamanho) {
		String charPreenchimento = " ";
		if(valor == null)
			valor = "";
		// Longer values are cut to tamanho and shorter ones right-padded with spaces, so "ab" with
		// 4 gives "ab  ".
		if (valor.length() > tamanho)
			valor = valor.substring(0, tamanho); 
		else if (valor.length() < tamanho)
			for ( int i = valor.length(); i < tamanho; i++)
				valor += charPreenchimento;
		return valor;
	}
	
	/**
	 * Método responsavel por formatar texto conforme a string e tamanho de entrada, caso o texto contenha 1 defini o valor "S", caso contrario o valor "N".
	 *
	 * @param valor {@link String} texto de entrada.
	 * @param tamanho {@link Integer} tamanho definido.
	 * @return {@link String}
	 */
	public static String getStatusIssRetido(String valor, int tamanho) {
		String charPreenchimento = " ";
		if(valor == null)
			
			valor = "";
		if (valor.length() > tamanho)
			valor = valor.substring(0, tamanho); 
		else if (valor.length() < tamanho)
			for ( int i = valor.length(); i < tamanho; i++)
				valor += charPreenchimento;
		if(valor.equals("1"))
				valor = "S";
		else
				valor = "N";
		return valor;
	}
	
	/**
	 * Método responsavel por formatar texto conforme a string, tamanho e valor default de entrada.
	 * 
	 * @param valor {@link String} texto de entrada
	 * @param tamanho {@link Integer} tamanho definido
	 * @param defaultStringForNotFoundValue {@link String} valor default
	 * @return {@link String}
	 */
	public static String getText(String valor, int tamanho, String defaultStringForNotFoundValue) {
		String charPreenchimento = " ";
		if(valor == null)
			valor = "";
		if (valor.length() > tamanho)
			valor = valor.substring(0, tamanho); 
		else if (valor.length() < tamanho)
			for ( int i = valor.length(); i < tamanho; i++)
				valor += charPreenchimento;
		// After padding, a null or blank value is all spaces, so it is replaced by the default,
		// which is returned at its own length rather than tamanho.
		if(valor == null || (valor!= null && valor.trim().isEmpty()))
			valor = defaultStringForNotFoundValue;
		return valor;
	}
	
	/**
	 * Método responsavel por formatar texto preenchendo à direita da string de entrada com o caracter informado.
	 * 
	 * @param valor {@link String} texto de entrada.
	 * @param preenchimento {@link String} caracter para preencher o texto.
	 * @param tamanho {@link Integer} tamanho final do texto após o preenchimento.
	 * @return {@link String}
	 */
	public static String getText(String valor, String preenchimento, int tamanho) {
		return getText(valor, preenchimento, tamanho, 1);
	}
	
	/**
	 * Método responsavel por formatar texto preenchendo os campos com o caracter informado a esqueda ou direita da string de entrada.
	 * 
	 * @param valor {@link String} texto de entrada.
	 * @param preenchimento {@link String} caracter para preencher o texto a esquerda ou direta.
	 * @param tamanho {@link Integer} tamanho final do texto após o preenchimento.
	 * @param lr {@link Integer} indica a direção para preencher.
	 * @return {@link String}
	 */
	public static String getText(String valor,String preenchimento, int tamanho, int lr) {
		String charPreenchimento =  ( preenchimento != null ? preenchimento : " ");
		if(valor == null)
			valor = "";
		// Each step adds the whole fill string, so only a one-character fill yields exactly
		// tamanho characters. An lr of 1 pads on the right and any other value pads on the left.
		if (valor.length() > tamanho)
			valor = valor.substring(0, tamanho); 
		else if (valor.length() < tamanho)
			for ( int i = valor.length(); i < tamanho; i++) {
				// Se for a direita
				if(lr == 1)
					valor += charPreenchimento;
				// Se for a esquerda
				else
					valor = charPreenchimento + valor;
			}
		return valor;
	}
	
	/**
	 * Método responsavel por formatar um decimal para String, preenchendo com a quantidades de zeros informados apos a vírgula.
	 * 
	 * @param valor {@link String}
	 * @param numeroDecimais {@link Integer}
	 * @return {@link String}
	 */
	public static String formatDecimal(String valor, int numeroDecimais) {
		// "NaN" is mapped to zero, so the output is zero with the requested decimals instead of
		// the formatter's NaN symbol.
		if ("NaN".equals(valor)){
			valor = "0";
		}
		return formatDecimal(valor, numeroDecimais, true);
	}
	
	/**
	 * Método responsavel por formatar um decimal para String, preenchendo com a quantidades de zeros informados
	 * apos a vírgula e com a flag indicadora se o valor devera ser com "." ou "," 
	 * 
	 * @param valor {@link String}
	 * @param numeroDecimais {@link Integer}
	 * @param semPonto {@link Boolean}
	 * @return {@link String}
	 */
	public static String formatDecimal(String valor, int numeroDecimais, boolean semPonto) {
		if (valor == null || (valor != null && valor.trim().isEmpty())) {
			valor = "0";
		}

		// The instance follows the JVM default locale, so grouping and decimal separators depend
		// on it. Minimum and maximum fraction digits are equal, so 2.5 with two decimals always
		// shows both places, and extra digits are rounded half-even.
		NumberFormat nf = DecimalFormat.getInstance();
		nf.setMaximumFractionDigits(numeroDecimais);
		nf.setMinimumFractionDigits(numeroDecimais);
		if (semPonto)
			nf.setGroupingUsed(false);

		// Non-numeric text throws NumberFormatException; null or blank has already become "0".
		valor = nf.format(new Double(valor));

		if (semPonto)
			valor = valor.replaceAll("[.]", ",").replaceAll(",", ",");

		return valor;

	}
	
	
	/**
	 * Método responsavel por formatar texto conforme a string e tamanho de entrada e aplicar 0 no prefixo do texto.
	 * 
	 * @param valor {@link String} texto de entrada do valor
	 * @param tamanho {@link Integer} tamanho
	 * @return {@link String}
	 */
	public static String getNumber(String valor, int tamanho) {
		String charPreenchimento = "0";
		if(valor == null)
			valor = "";
		// A value that does not fit is replaced by tamanho asterisks instead of being cut, so
		// "12345" with 3 gives "***". Shorter values are zero-padded on the left.
		if (valor.length() > tamanho)
			{
			valor="";
			for ( int i = 0; i < tamanho; i++)
				valor += "*";
			}
		else if (valor.length() < tamanho)
			for ( int i = valor.length(); i < tamanho; i++)
				valor = charPreenchimento +valor;
		return valor;
	}
	
	/**
	 * Método responsavel por formatar um texto conforme o tamanho passado por parêmtro.
	 *
	 * @param valor {@link String} texto com o valor.
	 * @param tamanho {@link Integer} tamanho do número.
	 * @return {@link String}
	 */
	public static String getNumberTruncate(String valor, int tamanho) {
		String charPreenchimento = "0";
		if(valor == null)
			valor = "";
		// Keeps the rightmost tamanho characters: "12345" with 3 gives "345", and "7" with 3 gives
		// "007".
		if (valor.length() > tamanho)
			valor = valor.substring(valor.length()-tamanho);
		else if (valor.length() < tamanho)
			for ( int i = valor.length(); i < tamanho; i++)
				valor = charPreenchimento + valor;
		return valor;
	}
	
	/**
	 * Método responsavel por unir os dados passados por parâmetro concatenado a string.
	 * 
	 * @param endereco {@link String} endereco
	 * @param numero {@link String} número
	 * @param complemento {@link String} complemento
	 * @param bairro {@link String} bairro
	 * @param cidade {@link String} cidade
	 * @return {@link String}
	 */
	public static String montaEndereco(String endereco, String numero, String complemento, String bairro, String cidade) {
		StringBuffer sb = new StringBuffer();
		// Blank parts are skipped, and each separator travels with the part after it. ("Rua A",
		// "10", null, "Centro", "X") gives "Rua A, Nº10, bairro Centro, cidade X".
		if(endereco != null && !endereco.trim().isEmpty())
			sb.append(endereco);
		if(numero != null && !numero.trim().isEmpty())
			sb.append(", Nº").append(numero);
		if(complemento != null && !complemento.trim().isEmpty())
			sb.append(" - ").append(complemento);
		if(bairro != null && !bairro.trim().isEmpty())
			sb.append(", bairro ").append(bairro);
		if(cidade != null && !cidade.trim().isEmpty())
			sb.append(", cidade ").append(cidade);
		return sb.toString();
	}
	
	/**
	 * Método responsavel por retornar o código do município do emitente 
	 * 
	 * @param cnpj {@link String} 
	 * @return {@link String}
	 */
	public static String getMunicipioEmitente(String cnpj) {
		DAOFactory<IDocumento> factory = AbstractDAOFactory.getFactory();
		try {
			Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpj));
			if (emitente == null) {
               logger.error("Não foi possivel encontrar o emitente : "+cnpj
            		   );
               return null;
            }
			return String.valueOf(emitente.getCodigoMunicipio());
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Método responsavel por retornar a chave de verificação da nota fiscal através do cnpj do emitente informado por parâmetro.
	 * 
	 * @param cnpj {@link String} 
	 * @return {@link String}
	 */
	public static String getChaveVerificacaoNotaEmitente(String cnpj) {
		DAOFactory<IDocumento> factory = AbstractDAOFactory.getFactory();
		try {
			Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpj));
			if (emitente == null) {
               logger.error("Não foi possivel encontrar o emitente : "+cnpj
            		   );
               return null;
            }
			if(emitente.getParametro() == null) {
				logger.error("Não foi possivel encontrar o parametro do emitente : "+cnpj);
				return null;
			}
			// Null is returned, after logging, when either the emitente or its parametro is
			// missing.
			return emitente.getParametro().getUsuarioUrl();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Método responsavel por verificar se está retido.
	 * 
	 * @param valor {@link String} valor a ser convertido e verificado.
	 * @return {@link Boolean}
	 */
	public static boolean isIssRetido(String valor) {
		// Only "1" after trimming is true; "S", "true" and "01" are false.
		if(valor != null && !valor.trim().isEmpty() && valor.trim().equals("1"))
			return true;
		else
			return false;		
	}
	
	/**
	 * Método responsavel por converter o valor informado para boolean
	 * 
	 * @param valor {@link String} valor a ser convertido.
	 * @return {@link Boolean}
	 */
	public static boolean getBoolean(String valor) {
		if(valor != null && !valor.trim().isEmpty() && valor.trim().equals("1"))
			return true;
		else
			return false;
	}

	/**
	 * Método responsavel por verificar se o município de prestação informado é o município do emitente
	 * 
	 * @param cnpjEmitente {@link String} contendo num CNPJ
	 * @param codigoMunicipioPrestacao {@link Integer} contendo num Municipio de Prestacao.
	 * @return {@link Boolean}
	 */
	public static boolean isServicoPrestadoMunicipio(String cnpjEmitente, int codigoMunicipioPrestacao){
		String codigoMunicipio = getMunicipioEmitente(cnpjEmitente);
		// getMunicipioEmitente returns null when no emitente exists, which makes the result false.
		// Integer.valueOf is unboxed, so the comparison is by value.
		if(codigoMunicipio != null && !codigoMunicipio.trim().isEmpty() && Integer.valueOf(codigoMunicipio.trim())== codigoMunicipioPrestacao)
			return true;
		else
			return false;
	}
	
	/**
	 * Realiza a limpeza da string enviada como parâmetro e retorna a relação de strings como espaçamento 
	 * substituindo para espaço vazio
	 *  
	 * @param string {@link String} texto
	 * @return {@link String}
	 */
	public static String getOnlyText(String string) {
		
		// Null becomes an empty string; any other input is always trimmed.
		string = string == null ? "" : string.replaceAll("^/s+|/s+$/g","").trim();
		
		return string;
	}
	
	
	/**
	 * Realiza a limpeza da string enviada como parâmetro, removendo todos os caracteres que não sejam dígitos
	 *  
	 * @param string {@link String} texto
	 * @return {@link String}
	 */
	public static String getOnlyNumberText(String string) {
		
		// Every non-digit is removed, so "12.345-67" becomes "1234567", and null becomes "".
		string = string == null ? "" : string.replaceAll("\\D","").trim();
		
		return string;
	}
	
	
	/**
	 * Método responsavel por incrementar o valor de iniciação para cada parâmetro de entrada informado com valor maior que zero.
	 * 
	 * @param init {@link Integer} iniciador a ser incrementado. 
	 * @param imp1 {@link String} texto a ser verificado
	 * @param imp2 {@link String} texto a ser verificado
	 * @param imp3 {@link String} texto a ser verificado
	 * @param imp4 {@link String} texto a ser verificado
	 * @return {@link Integer}
	 */
	public static int getQtdLinhas(int init, String imp1, String imp2, String imp3, String imp4) {
		// Only amounts strictly above zero are counted. "0", negatives and "NaN" add nothing,
		// while non-numeric text throws NumberFormatException.
		if( imp1 != null && !imp1.isEmpty() && Double.valueOf(imp1) > 0 )
			init++;
		if(  imp2 != null && !imp2.isEmpty() && Double.valueOf(imp2) > 0)
			init++;
		if( imp3 != null && !imp3.isEmpty() && Double.valueOf(imp3) > 0)
			init++;
		if( imp4 != null && !imp4.isEmpty() && Double.valueOf(imp4) > 0)
			init++;
		return init;
	}
	
	/**
	 * Captura a maior data de emissao utilizando do Iterator dos elementos xml
	 * 
	 * @param nodeIterator {@link NodeIterator}
	 * @return {@link String}
	 */
	public static String getMaiorData(NodeIterator nodeIterator) {
		Date datacorrente = null;
		String strDataCorrente = "";
		if (nodeIterator != null) {
			Element elRps = (Element) nodeIterator.nextNode();
			while (elRps != null) {
				String xml = FilaScanner.extractElement(elRps);
				Document doc = FilaScanner.createDocument(xml);
				try {
					// Each element is serialized and reparsed into its own document, so the search
					// is limited to that element. A missing or unparsable DataEmissao is ignored
					// or logged, and the element is skipped.
					Node node = XPathAPI.selectSingleNode(doc, "*//DataEmissao");
					if (node != null) {
						Date dataAux = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(node.getTextContent());
						// Strictly greater keeps the first of several equal dates. The original
						// text of the winning node is returned, not a reformatted date.
						if (datacorrente == null || dataAux.compareTo(datacorrente) > 0) {
							datacorrente = dataAux;
							strDataCorrente = node.getTextContent();
						}
					}
				} catch (Exception e) {
					logger.error(e);
				}
				
				elRps = (Element) nodeIterator.nextNode();
			}
		}
		// Returns an empty string when no element has a parsable DataEmissao.
		return strDataCorrente;
	}

	/**
	 * Captura a menor data de emissao utilizando do Iterator dos elementos xml
	 * 
	 * @param nodeIterator {@link NodeIterator}
	 * @return {@link String}
	 */
	public static String getMenorData(NodeIterator nodeIterator) {
		Date datacorrente = null;
		String strDataCorrente = "";
		if (nodeIterator != null) {
			Element elRps = (Element) nodeIterator.nextNode();
			while (elRps != null) {
				String xml = FilaScanner.extractElement(elRps);
				Document doc = FilaScanner.createDocument(xml);
				try {
					Node node = XPathAPI.selectSingleNode(doc, "*//DataEmissao");
					if (node != null) {
						Date dataAux = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(node.getTextContent());
						// Strictly less keeps the first of several equal dates; the same
						// per-element parsing and skipping rules as getMaiorData apply.
						if (datacorrente == null || dataAux.compareTo(datacorrente) < 0) {
							datacorrente = dataAux;
							strDataCorrente = node.getTextContent();
						}
					}
				} catch (Exception e) {
					logger.error(e);
				}
				
				elRps = (Element) nodeIterator.nextNode();
			}
		}
		return strDataCorrente;
	}
	
	/**
	 * Captura a somatoria da soma dos valores utilizando do Iterator dos elementos xml
	 * 
	 * @param nodeIterator {@link NodeIterator}
	 * @param xpath {@link String} caminho do valor a ser somado
	 * @return {@link Double}
	 */
	public static double getSomaValores(NodeIterator nodeIterator, String xpath) {
		BigDecimal soma = new BigDecimal(0.0d);

		if (nodeIterator != null) {
			Element elRps = (Element) nodeIterator.nextNode();
			while (elRps != null) {
				String xml = FilaScanner.extractElement(elRps);
				Document doc = FilaScanner.createDocument(xml);
				try {
					// The xpath runs against a fresh document built from this element alone, so it
					// cannot reach sibling elements, and only the first match is added.
					Node node = XPathAPI.selectSingleNode(doc, xpath);
					if (node != null) {
						// BigDecimal(double) takes the exact binary value of the parsed double, so
						// each term matches what a Double holds rather than the decimal text. Text
						// that does not parse is logged and skipped.
						soma = soma.add(new BigDecimal(new Double(node.getTextContent())));
					}
				} catch (Exception e) {
					logger.error(e);
				}
				
				elRps = (Element) nodeIterator.nextNode();
			}
		}
		return soma.doubleValue();

	}
	
	/**
	 * Verifica atraves do CPNJ/Inscrição Municipal caso o emitente seja identificado e o tipo de ambiente do emitente
	 * for produção a função retornara FALSE. Caso contrario a mesma retorna TRUE.
	 * 
	 * @param cnpj {@link String}
	 * @param inscricaoMunicipal {@link String}
	 * @return {@link Boolean}
	 */
	public static boolean isAmbienteHomologacao(String cnpj, String inscricaoMunicipal) {
		Emitente emitente = null;
		// The cnpj takes precedence; inscricaoMunicipal is consulted only when cnpj is null or
		// empty.
		if(cnpj != null && !cnpj.isEmpty()){
			try{
				emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpj));
			}catch (Exception e) {
				logger.error(e);
			}
		}else if(inscricaoMunicipal != null && !inscricaoMunicipal.isEmpty()){
			emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByInscricao(inscricaoMunicipal);
		}else{
			return true;
		}
		// Production is reported only when an emitente is found and its environment is PRODUCAO.
		// No identifier, a failed cnpj lookup or an unknown emitente all count as homologação.
		if(emitente!=null && emitente.getParametro() != null && emitente.getParametro().getTipoAmbiente() == TipoAmbiente.PRODUCAO ){
			return false;
		}
		return true;
		
	} 
	
	/**
	 * Método responsavel por realizar a conversão do código IBGE para o seu respectivo nome.
	 * 
	 * @param codigoIBGE
	 * @return {@link String}
	 */
	public static String getDescricaoMunicipio(int codigoIBGE) {
		return Util.getMunicipioByCodigoIBGE(codigoIBGE);
	}
	
	/**
	 * Método responsavel por realizar a conversão do código Município para o seu respectivo UF a qual pertence.
	 * 
	 * @param codigoIBGE
	 * @return {@link String}
	 */
	public static String getUfMunicipio(int codigoIBGE) {
		return Util.getUfByCodigoIBGE(codigoIBGE);
	}

	/**
	 * Método responsavel por substituir no texto todas as ocorrências do caractere informado pelo novo caractere.
	 * 
	 * @param texto - Texto
	 * @param oldchar - Caractere a substituir
	 * @param newChar - Novo caractere
	 * @return {@link String}
	 */
	public static String replace(String texto, String oldchar, String newChar) {
		// The match is literal text, not a regular expression, and a null texto throws
		// NullPointerException.
		return texto.replace(oldchar, newChar);
	}

	/**
	 * Soma os valores de retenção informados, desconsiderando os que não forem números (NaN).
	 * 
	 * @param cofins {@link Double}
	 * @param ir {@link Double}
	 * @param csll {@link Double}
	 * @param pis {@link Double}
	 * @param inss {@link Double}
	 * @return {@link Double}
	 */
	public static double totalRetencoes(double cofins, double ir, double csll, double pis, double inss) {
		double soma = 0;
		// NaN terms are treated as zero; infinities are not filtered and pass into the sum.
		if(!Double.isNaN(cofins))
			soma += cofins;
		if(!Double.isNaN(ir))
			soma += ir;
		if(!Double.isNaN(csll))
			soma += csll;
		if(!Double.isNaN(pis))
			soma += pis;
		if(!Double.isNaN(inss))
			soma += inss;
		return soma;
	}


	/**
	 * 
	 * Sobrecarga do método acima (totalRetencoes), mas dessa vez acrescentando os valores de OUTRAS RETENÇÕES e do ISS retido.
	 * 
	 * @param cofins {@link Double}
	 * @param ir {@link Double}
	 * @param csll {@link Double}
	 * @param pis {@link Double}
	 * @param inss {@link Double}
	 * @param outras {@link Double}
	 * @param issRetido {@link Double}
	 * @return {@link Double}
	 */
	public static double totalRetencoes(double cofins, double ir, double csll, double pis, double inss, double outras, double issRetido) {
		double soma = 0;
		if(!Double.isNaN(cofins))
			soma += cofins;
		if(!Double.isNaN(ir))
			soma += ir;
		if(!Double.isNaN(csll))
			soma += csll;
		if(!Double.isNaN(pis))
			soma += pis;
		if(!Double.isNaN(inss))
			soma += inss;
		if(!Double.isNaN(outras))
			soma += outras;
		if(!Double.isNaN(issRetido))
			soma += issRetido;
		return soma;
	}
	
	
	/**
	 * Verifica se uma string é um número
	 * 
	 * @param numero {@link String}
	 * @return {@link Boolean}
	 */
	public static boolean isNumero(String numero) {
		// The pattern allows zero digits, so an empty string counts as a number, while signs,
		// spaces and decimal points do not. Null throws NullPointerException.
		return numero.matches("[0-9]*");
	}
	
	
	/**
	 * Verifica se sistema operacional é Windows
	 * 
	 * @return {@link Boolean}
	 */
	public static boolean isWindows() {
		   // Detection is a substring test on the lower-cased os.name property.
		   String os = System.getProperty("os.name").toLowerCase();			 
		return (os.indexOf("win") >= 0);
	}
	
	
	/**
	 * Verifica se sistema operacional é Mac
	 * 
	 * @return {@link Boolean}
	 */
	public static boolean isMac() {
		   String os = System.getProperty("os.name").toLowerCase();			 
		return (os.indexOf("mac") >= 0);
	}
	
	
	/**
	 * Verifica se sistema operacional é Unix
	 * 
	 * @return {@link Boolean}
	 */
	public static boolean isUnix() {
		   String os = System.getProperty("os.name").toLowerCase();			 
		// Solaris reports SunOS, which matches none of these substrings; isSolaris covers it.
		return (os.indexOf("nix") >= 0 || os.indexOf("nux") >= 0 || os.indexOf("aix") >= 0);
	}
	

	/**
	 * Verifica se sistema operacional é Solaris
	 * 
	 * @return {@link Boolean}
	 */
	public static boolean isSolaris() {
		   String os = System.getProperty("os.name").toLowerCase();			 
		return (os.indexOf("sunos") >= 0);
	}
}
