/*
 * Static helpers, plus three instance methods, that prepare text for fixed-layout offline output
 * and look up issuer data. The string helpers pad, truncate and reformat numbers, dates and
 * document codes to fixed widths. The issuer helpers fetch the factory from AbstractDAOFactory on
 * each call, look the Emitente up by CNPJ or municipal registration, and turn SQLException into
 * RuntimeException. getNumeroLote also persists a new Lote to reserve its number. Three
 * NodeIterator helpers parse each element into its own Document and query it with XPath. The class
 * holds no shared mutable state beyond the logger and the layout constants.
 */
package com.evbenix.nfse.offline.util;

import com.evbenix.cache.ConfigCache;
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

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

public class OffLineUtils {

	private static Logger logger = Logger.getLogger(OffLineUtils.class);

	/**
	 * Layout limits for formatServiceDescription: at most MAX_ROW_COUNT delimiters are kept, and
	 * the last row is cut to MAX_WIDTH_ROW characters.
	 */
	private static final int MAX_WIDTH_ROW = 100;
	private static final int MAX_ROW_COUNT = 12;
	private static final String DELIMITER = "|";
	
	public static String formatCNPJ(String cnpj) throws ParseException {
		return formatCNPJ(cnpj, false);
	}

	/**
	 * Blank input gives "". Otherwise the text must parse as a long, so punctuation throws
	 * NumberFormatException and leading zeros are dropped before CNPJFormatter sees the value.
	 */
	public static String formatCNPJ(String cnpj, boolean useSeparator) throws ParseException {
		if (cnpj == null || cnpj.trim().isEmpty()) {
			return "";
		} else {
			cnpj = CNPJFormatter.formatCNPJ(Long.parseLong(cnpj));
		}

		if (useSeparator) {
			// The separator step parses the output of the first step as a long again, so it works
			// only when that output is purely numeric.
			cnpj = CNPJFormatter.formatCNPJwithSeparators(Long.parseLong(cnpj));
		}

		return cnpj;
	}

	public static String formatCPF(String cpf) throws ParseException {
		return formatCPF(cpf, false);
	}

	public static String formatCPF(String cpf, boolean useSeparator) throws ParseException {
		if (cpf == null || cpf.trim().isEmpty()) {
			return "";
		}

		// Strips existing punctuation and left-pads to 11 digits. For example "1234567890" becomes
		// "01234567890", and with separators "012.345.678-90". Eleven or more digits are kept as
		// they are, so only the first 11 appear in the separated form.
		cpf = cpf.replace(".", "").replace("-", "");
		cpf = lPad(cpf, 11, '0');

		if (useSeparator) {
			cpf = cpf.substring(0, 3) + "." + cpf.substring(3, 6) + "." + cpf.substring(6, 9) + "-" + cpf.substring(9, 11);
		}

		return cpf;

	}

	/**
	 * Instance method, so callers need an object. It puts a dot before the last two characters:
	 * "0107" becomes "01.07" and "701" becomes "7.01". Null input and input of two characters or
	 * fewer are returned unchanged.
	 */
	public String formatarCodigoItemListaServico(String item) {
		if (item != null) {
			if (item.length() > 2) {
				return StringUtils.left(item, item.length() - 2) + "." + StringUtils.right(item, 2);
			}
		}
		return item;
	}

	public String upperCase(String text) {
		if (text == null)
			return "";

		return text.toUpperCase();
	}

	public static String formatCEP(String cep) throws ParseException {
		return formatCEP(cep, false);
	}

	/**
	 * Same steps as formatCNPJ: blank gives "", non-numeric text throws, and the separator pass
	 * parses the first result as a long again.
	 */
	public static String formatCEP(String cep, boolean useSeparator) throws ParseException {
		if (cep == null || cep.trim().isEmpty()) {
			return "";
		} else {
			cep = CEPFormatter.formatCEP(Long.parseLong(cep));
		}

		if (useSeparator) {
			cep = CEPFormatter.formatCEPwithSeparators(Long.parseLong(cep));
		}

		return cep;
	}

	/**
	 * Equivalent to formatCEP(cep, true).
	 */
	public static String formatCEPwithSeparators(String cep) throws ParseException {
		if (cep == null || cep.trim().isEmpty()) {
			return "";
		} else {
			cep = CEPFormatter.formatCEP(Long.parseLong(cep));
			cep = CEPFormatter.formatCEPwithSeparators(Long.parseLong(cep));
		}
		return cep;
	}

	public static String formatInscEst(String inscEst, int qtdeDig) {
		// Pads on the left with zeros through lPad, so a null or blank registration gives "" and
		// not a row of zeros.
		return lPad(inscEst, qtdeDig, '0');
	}

	public static String formataData(String data, String mascara) throws ParseException {
		if (data == null || data.trim().isEmpty()) {
			return "";
		}
		// Input must match yyyy-MM-dd'T'HH:mm:ss; otherwise ParseException reaches the caller. The
		// mask follows SimpleDateFormat syntax.
		SimpleDateFormat sdf_origem = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		Date data_origem = sdf_origem.parse(data);
		SimpleDateFormat sdf_destino = new SimpleDateFormat(mascara);
		return sdf_destino.format(data_origem);
	}

	/**
	 * Date-only counterpart of formataData. A parse failure is logged and gives "" instead of an
	 * exception.
	 */
	public static String formataDataSimples(String data, String mascara) {
		if (data == null || data.trim().isEmpty()) {
			return "";
		} else {
			try {
				SimpleDateFormat sdf_origem = new SimpleDateFormat("yyyy-MM-dd");
				Date data_origem = sdf_origem.parse(data);
				SimpleDateFormat sdf_destino = new SimpleDateFormat(mascara);
				return sdf_destino.format(data_origem);
			} catch (ParseException e) {
				logger.info("Erro ao executar conversão de data!", e);
			}
			return "";
		}
	}

	public static String formataDataCompetencia(String data, String mascara) throws ParseException {
		if (data == null || data.trim().isEmpty()) {
			return "";
		}
		// Same parsing and formatting as formataData.
		SimpleDateFormat sdf_origem = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		Date data_origem = sdf_origem.parse(data);
		SimpleDateFormat sdf_destino = new SimpleDateFormat(mascara);
		return sdf_destino.format(data_origem);
	}

	public static String lPad(String valor, int qtde, char charAdd) {

		// Blank input gives "", not a padded string. Padding is added on the left until the length
		// reaches qtde: ("123", 5, '0') gives "00123". A value already at least qtde long is
		// returned unchanged.
		if (valor == null || valor.trim().isEmpty()) {
			return "";
		}

		StringBuilder sb = new StringBuilder();
		sb.append(valor);
		for (int i = 0; i < qtde - valor.length(); i++) {
			sb.insert(0, charAdd);
		}

		return sb.toString();
	}

	/**
	 * Test both strings after remove accents and convert to lower case all
	 * characters
	 */
	public static boolean testStringEquals(String first, String second) {
		// Lower-casing runs first, so upper-case accented letters become lower-case ones that
		// removeAccents then maps.
		first = first.toLowerCase();
		first = removeAccents(first);
		second = second.toLowerCase();
		second = removeAccents(second);
		return first.equals(second);
	}

	/**
	 * Remove all specials chars of a string
	 */
	public static String removeAccents(String string) {
		// Maps common Latin accented letters to plain ASCII. The last step also deletes the
		// apostrophe, '<', '>', '|' and '/'.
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
		string = string.replaceAll("['<>\\|/]", "");
		return string;
	}

	/**
	 * Gets the city description by the constant value
	 */
	public static String getCidadeByCodigoIBGE(int codigoCidade) {
		Properties prop = new Properties();
		// The property key is the code as plain decimal text; an unknown code gives null.
		InputStream stream = OffLineUtils.class.getClassLoader().getResourceAsStream("cidadesIbge.properties");
		try {
			prop.load(stream);
			return prop.getProperty(String.valueOf(codigoCidade));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static String getNumeroLoteFormatted(long cnpj, int numero, String serie, int qtd, String preenchimento) {
		// Reserves a lot number, then passes it to the three-argument getText, which pads on the
		// right. Number 42, qtd 5 and filler "0" give "42000".
		int nro = getNumeroLote(cnpj, numero, serie);
		return getText(String.valueOf(nro), preenchimento, qtd);
	}

	public static int getNumeroLote(long cnpj, int numero, String serie) {

		// Null or empty series is stored and queried as "0".
		serie = ((serie == null || serie.isEmpty()) ? "0" : serie);

		DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();

		try {
			Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(cnpj);
			LoteDAO<NFSe> loteDAO = factory.getLoteDAO();
			int loteNumber;

			// The lock is on the DAO instance returned by the factory. Reading the next number and
			// persisting the lot happen together only for callers that share that instance.
			synchronized (loteDAO) {
				loteNumber = loteDAO.getNextLoteNumber(emitente);
				Lote<NFSe> lote = loteDAO.newIstance();
				// The lot is saved as already processed and with scan off; it only records the
				// number given to this document.
				lote.setStatus(LoteStatus.PROCESSADO_COM_SUCESSO);
				lote.setDataGeracao(new Date());
				lote.setUf(emitente.getUf());
				lote.setEmitente(emitente);
				lote.setNumber(loteNumber);
				lote.setMotivo("Lote para armazenamento do número de exportação do documento: " + numero + " com série: "
						+ serie);
				lote.setScan(false);

				// Fetches the issuer's documents whose number lies in the range numero to numero,
				// that is, this number only, for the given series, and attaches them to the lot.
				List<NFSe> docs = factory.getDocumentoDAO().getDocumentos(emitente, new Long(numero), new Long(numero),
						serie);
				for (NFSe nfse : docs) {
					lote.adicionarDocumento(nfse);
				}

				loteDAO.persistLote(lote);
			}

			return loteNumber;

		} catch (SQLException e) {
			throw new RuntimeException(e);
		}

	}

	public static String getChaveNota(String dataEmissao, String cnpj, String serie, String numeroNFSe) {

		DAOFactory<IDocumento> factory = AbstractDAOFactory.getFactory();

		try {
			Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpj));
			if (emitente == null) {
				logger.error("Não foi possivel encontrar o emitente : " + cnpj);
				return null;
			} else {
				// Builds a key from: UF code left-padded to 2, characters 2 to 6 of dataEmissao,
				// the CNPJ as given, series left-padded to 5 ("1" becomes "00001"), and number
				// left-padded to 15. With a yyyy-MM-dd date those middle characters are the
				// two-digit year, a hyphen and the month. A series longer than 5 or a number
				// longer than 15 makes substring throw.
				String uf = Byte.toString(emitente.getUf());
				uf = "00".substring(0, 2 - uf.length()) + uf;
				dataEmissao = dataEmissao.substring(2, 7);
				serie = (serie != null ? "00000".substring(0, 5 - serie.length()) + serie : "00000");
				numeroNFSe = "000000000000000".substring(0, 15 - numeroNFSe.length()) + numeroNFSe;
				return uf + dataEmissao + cnpj + serie + numeroNFSe;
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}

	}

	/**
	 * Fixed-width text field: null becomes "", longer values are cut to tamanho, and shorter ones
	 * are padded with spaces on the right. ("abc", 5) gives "abc  ".
	 */
	public static String getText(String valor, int tamanho) {
		String charPreenchimento = " ";

		if (valor == null) {
			valor = "";
		}

		if (valor.length() > tamanho) {
			valor = valor.substring(0, tamanho);
		} else if (valor.length() < tamanho) {
			for (int i = valor.length(); i < tamanho; i++)
				valor = valor + charPreenchimento;
		}

		return valor;
	}

	public static String getStatusIssRetido(String valor, int tamanho) {
		String charPreenchimento = " ";

		if (valor == null) {
			valor = "";
		}

		if (valor.length() > tamanho) {
			valor = valor.substring(0, tamanho);
		} else if (valor.length() < tamanho) {
			for (int i = valor.length(); i < tamanho; i++)
				valor = valor + charPreenchimento;
		}

		// The test runs after padding, so "1" gives "S" only when tamanho is 1. With a larger
		// width, "1" becomes "1 " and gives "N".
		if (valor.equals("1")) {
			valor = "S";
		} else {
			valor = "N";
		}

		return valor;
	}

	public static String getText(String valor, int tamanho, String defaultStringForNotFoundValue) {
		String charPreenchimento = " ";

		if (valor == null) {
			valor = "";
		}

		if (valor.length() > tamanho) {
			valor = valor.substring(0, tamanho);
		} else if (valor.length() < tamanho) {
			for (int i = valor.length(); i < tamanho; i++)
				valor = valor + charPreenchimento;
		}

		// The padded value is checked, so null, "" and all-space input, or a tamanho of 0, return
		// the default text.
		if (valor != null && !valor.trim().isEmpty()) {
			return valor;
		} else {
			return defaultStringForNotFoundValue;
		}

	}

	public static String getText(String valor, String preenchimento, int tamanho) {
		return getText(valor, preenchimento, tamanho, 1);
	}

	/**
	 * lr == 1 pads on the right; any other value pads on the left. Each step adds the whole filler
	 * string, so a filler longer than one character can overshoot: ("7", "ab", 3) gives "7abab".
	 */
	public static String getText(String valor, String preenchimento, int tamanho, int lr) {

		String charPreenchimento = (preenchimento != null ? preenchimento : " ");

		if (valor == null) {
			valor = "";
		}

		if (valor.length() > tamanho) {
			valor = valor.substring(0, tamanho);
		} else if (valor.length() < tamanho) {
			for (int i = valor.length(); i < tamanho; i++)
				if (lr == 1) {
					valor = valor + charPreenchimento;
				} else {
					valor = charPreenchimento + valor;
				}
		}

		return valor;
	}

	public static String formatDecimal(String valor, int numeroDecimais) {
		return formatDecimal(valor, numeroDecimais, true);
	}

	public static String formatDecimal(String valor, int numeroDecimais, boolean semPonto) {

		// Null or blank becomes "0", so two decimals give "000" when semPonto is set.
		if (valor == null || (valor != null && valor.trim().isEmpty())) {
			valor = "0";
		}

		// Uses the default locale's grouping and decimal symbols, with DecimalFormat's half-even
		// rounding. When semPonto is set, every '.' and ',' is removed, giving an implied-decimal
		// digit string: 1234.5 with 2 decimals becomes "123450" in a locale that uses these
		// symbols.
		NumberFormat nf = DecimalFormat.getInstance();
		nf.setMaximumFractionDigits(numeroDecimais);
		nf.setMinimumFractionDigits(numeroDecimais);
		valor = nf.format(new Double(valor));

		if (semPonto) {
			return valor.replaceAll("[.]", "").replaceAll(",", "");
		} else {
			return valor;
		}
	}

	public static String getNumber(String valor, int tamanho) {
		String charPreenchimento = "0";

		if (valor == null) {
			valor = "";
		}

		// A value too long for the field is replaced with asterisks: ("12345", 3) gives "***".
		// Shorter values are zero-padded on the left: ("7", 3) gives "007".
		if (valor.length() > tamanho) {
			valor = "";
			for (int i = 0; i < tamanho; i++)
				valor += "*";
		} else if (valor.length() < tamanho) {
			for (int i = valor.length(); i < tamanho; i++)
				valor = charPreenchimento + valor;
		}

		return valor;
	}

	public static String getNumberTruncate(String valor, int tamanho) {
		String charPreenchimento = "0";

		if (valor == null) {
			valor = "";
		}

		// Unlike getNumber, keeps the rightmost digits: ("12345", 3) gives "345".
		if (valor.length() > tamanho) {
			valor = valor.substring(valor.length() - tamanho);
		} else if (valor.length() < tamanho) {
			for (int i = valor.length(); i < tamanho; i++)
				valor = charPreenchimento + valor;
		}

		return valor;
	}

	public static String montaEndereco(String endereco, String numero, String complemento, String bairro, String cidade) {

		StringBuffer sb = new StringBuffer();

		// Each blank part is skipped along with its label. ("Rua A", "10", null, "Centro", "X")
		// gives "Rua A, Nº10, bairro Centro, cidade X". A blank street leaves the result starting
		// with ", ".
		if (endereco != null && !endereco.trim().isEmpty()) {
			sb.append(endereco);
		}

		if (numero != null && !numero.trim().isEmpty()) {
			sb.append(", Nº").append(numero);
		}

		if (complemento != null && !complemento.trim().isEmpty()) {
			sb.append(" - ").append(complemento);
		}

		if (bairro != null && !bairro.trim().isEmpty()) {
			sb.append(", bairro ").append(bairro);
		}

		if (cidade != null && !cidade.trim().isEmpty()) {
			sb.append(", cidade ").append(cidade);
		}

		return sb.toString();
	}

	public static String getMunicipioEmitente(String cnpj) {

		DAOFactory<IDocumento> factory = AbstractDAOFactory.getFactory();

		try {
			Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpj));
			if (emitente == null) {
				logger.error("Não foi possivel encontrar o emitente : " + cnpj);
				return null;
			} else {
				// Returns null when the issuer is missing; a CNPJ that is not numeric throws
				// NumberFormatException.
				return String.valueOf(emitente.getCodigoMunicipio());
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}

	}

	public static String getIMEmitente(String cnpj) {
		DAOFactory<IDocumento> factory = AbstractDAOFactory.getFactory();

		try {
			Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpj));

			if (emitente == null) {
				logger.error("Não foi possivel encontrar o emitente : " + cnpj);
				// Unlike the sibling lookups, a missing issuer gives "" here, not null.
				return "";
			} else {
				return String.valueOf(emitente.getInscricaoEstadual());
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public static String getChaveVerificacaoNotaEmitente(String cnpj) {
		DAOFactory<IDocumento> factory = AbstractDAOFactory.getFactory();

		try {
			Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpj));
			if (emitente == null) {
				logger.error("Não foi possivel encontrar o emitente : " + cnpj);
				return null;
			} else {
				if (emitente.getParametro() == null) {
					logger.error("Não foi possivel encontrar o parametro do emitente : " + cnpj);
					return null;
				} else {
					// The value returned is the parameter's usuarioUrl; null is returned when the
					// issuer or its parameter is missing.
					return emitente.getParametro().getUsuarioUrl();
				}
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public static boolean isIssRetido(String valor) {
		if (valor == null || valor.trim().isEmpty()) {
			return false;
		}
		// Only "1", after trimming, counts as true; anything else, including null, is false.
		if (valor.trim().equals("1")) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean getBoolean(String valor) {
		if (valor == null || valor.trim().isEmpty()) {
			return false;
		}
		if (valor.trim().equals("1")) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isServicoPrestadoMunicipio(String cnpjEmitente, int codigoMunicipioPrestacao) {
		// A missing issuer gives a null code and so false. The code must parse as an int, or
		// NumberFormatException is thrown.
		String codigoMunicipio = getMunicipioEmitente(cnpjEmitente);
		if (codigoMunicipio == null || codigoMunicipio.trim().isEmpty()) {
			return false;
		}
		if (Integer.valueOf(codigoMunicipio.trim()) == codigoMunicipioPrestacao) {
			return true;
		} else {
			return false;
		}
	}

	public static String getOnlyText(String string) {
		// if string is different than null them remove blanks spaces;
		string = (string != null ? string.replaceAll("^/s+|/s+$/g", "").trim() : "");
		return string;
	}

	public static String getOnlyNumberText(String string) {
		// if string is different than null them remove non numeric characters;
		string = (string != null ? string.replaceAll("\\D", "").trim() : "");
		return string;
	}

	public static int getQtdLinhas(int init, String imp1, String imp2, String imp3, String imp4, String imp5) {
		// Adds one to init for each value that parses above zero; null and empty values are
		// skipped. init 3 with "0", "1.5", null, "" and "2" gives 5. Non-numeric text throws
		// NumberFormatException.
		int result = init;
		if (imp1 != null && (!imp1.isEmpty() && Double.valueOf(imp1) > 0)) {
			result++;
		}
		if (imp2 != null && (!imp2.isEmpty() && Double.valueOf(imp2) > 0)) {
			result++;
		}
		if (imp3 != null && (!imp3.isEmpty() && Double.valueOf(imp3) > 0)) {
			result++;
		}
		if (imp4 != null && (!imp4.isEmpty() && Double.valueOf(imp4) > 0)) {
			result++;
		}
		if (imp5 != null && (!imp5.isEmpty() && Double.valueOf(imp5) > 0)) {
			result++;
		}
		return result;
	}

	public static String getMaiorData(NodeIterator nodeIterator) {
		Date datacorrente = null;
		String strDataCorrente = "";

		if (nodeIterator != null) {
			Element elRps = (Element) nodeIterator.nextNode();
			// An empty iterator gives "". Dates that fail to parse are logged and skipped; on a tie
			// the first one is kept. Returns the node's original text, or "" if none parsed.
			while (elRps != null) {
				String xml = FilaScanner.extractElement(elRps);
				Document doc = FilaScanner.createDocument(xml);

				try {
					Node node = XPathAPI.selectSingleNode(doc, "*//DataEmissao");
					if (node != null) {
						Date dataAux = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(node.getTextContent());
						if (datacorrente == null || (dataAux.compareTo(datacorrente) > 0)) {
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
	 * Mirror of getMaiorData: the strict '<' keeps the first of equal earliest dates. The original
	 * text is returned, or "" if none parsed.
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
						if (datacorrente == null || (dataAux.compareTo(datacorrente) < 0)) {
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
	 * Each element is parsed into its own document before the XPath query, so the xpath is
	 * evaluated against that document's root. Values that are missing or fail to parse are logged
	 * and skipped. An empty or null iterator gives 0.
	 */
	public static double getSomaValores(NodeIterator nodeIterator, String xpath) {
		BigDecimal soma = new BigDecimal(0);

		if (nodeIterator != null) {
			Element elRps = (Element) nodeIterator.nextNode();
			while (elRps != null) {
				String xml = FilaScanner.extractElement(elRps);
				Document doc = FilaScanner.createDocument(xml);

				try {
					Node node = XPathAPI.selectSingleNode(doc, xpath);
					if (node != null) {
						// The BigDecimal is built from the double, so it carries the binary value
						// of the text, and the total goes back to a double.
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

	public static boolean isAmbienteHomologacao(String cnpj, String inscricaoMunicipal) {

		Emitente emitente = null;

		// CNPJ takes precedence over the municipal registration. Errors in the CNPJ lookup are
		// only logged, while those in the registration lookup reach the caller. With neither value
		// given, the result is true.
		if (cnpj != null && !cnpj.isEmpty()) {
			try {
				emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpj));
			} catch (Exception e) {
				logger.error(e);
			}
		} else if (inscricaoMunicipal != null && !inscricaoMunicipal.isEmpty()) {
			emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByInscricao(inscricaoMunicipal);
		} else {
			return true;
		}

		if (emitente != null) {
			// Only an issuer found with TipoAmbiente.PRODUCAO gives false; a missing issuer counts
			// as homologation.
			if (emitente.getParametro().getTipoAmbiente() == TipoAmbiente.PRODUCAO) {
				return false;
			}
		}

		return true;

	}

	public static String getDescricaoMunicipio(int codigoIBGE) {
		return Util.getMunicipioByCodigoIBGE(codigoIBGE);
	}

	public static String getUfMunicipio(int codigoIBGE) {
		return Util.getUfByCodigoIBGE(codigoIBGE);
	}

	public static String replace(String texto, String oldchar, String newChar) {
		return texto.replace(oldchar, newChar);
	}

	/**
	 * NaN components are skipped rather than turning the whole total into NaN.
	 */
	public static double totalRetencoes(double cofins, double ir, double csll, double pis, double inss) {
		double soma = 0;

		if (!Double.isNaN(cofins)) {
			soma += cofins;
		}
		if (!Double.isNaN(ir)) {
			soma += ir;
		}
		if (!Double.isNaN(csll)) {
			soma += csll;
		}
		if (!Double.isNaN(pis)) {
			soma += pis;
		}
		if (!Double.isNaN(inss)) {
			soma += inss;
		}

		return soma;
	}

	/**
	 * Same rule as the five-tax version, with two extra components.
	 */
	public static double totalRetencoes(double cofins, double ir, double csll, double pis, double inss, double outras,
			double issRetido) {
		double soma = 0;

		if (!Double.isNaN(cofins)) {
			soma += cofins;
		}
		if (!Double.isNaN(ir)) {
			soma += ir;
		}
		if (!Double.isNaN(csll)) {
			soma += csll;
		}
		if (!Double.isNaN(pis)) {
			soma += pis;
		}
		if (!Double.isNaN(inss)) {
			soma += inss;
		}
		if (!Double.isNaN(outras)) {
			soma += outras;
		}
		if (!Double.isNaN(issRetido)) {
			soma += issRetido;
		}

		return soma;
	}

	public static boolean isNumero(String numero) {
		// The pattern allows zero digits, so "" returns true.
		return numero.matches("[0-9]*");
	}

	public static boolean isWindows() {
		// All OS checks are substring tests on the lower-cased os.name property.
		String os = System.getProperty("os.name").toLowerCase();
		return (os.indexOf("win") >= 0);
	}

	public static boolean isMac() {
		String os = System.getProperty("os.name").toLowerCase();

		return (os.indexOf("mac") >= 0);
	}

	public static boolean isUnix() {
		String os = System.getProperty("os.name").toLowerCase();

		return (os.indexOf("nix") >= 0 || os.indexOf("nux") >= 0 || os.indexOf("aix") > 0);

	}

	public static boolean isSolaris() {
		String os = System.getProperty("os.name").toLowerCase();

		return (os.indexOf("sunos") >= 0);
	}

	public static String getDescricaoPais(int codigoBacen) {
		Properties prop = getProperties("paisesBacen");
		// Keys are five-digit codes: 105 is looked up as "00105". A missing file or key gives "".
		String codigoPais = new DecimalFormat("00000").format(codigoBacen);
		return prop.getProperty(codigoPais, "");
	}

	/**
	 * A missing resource gives an empty Properties object; a load failure is logged and leaves it
	 * empty or partly filled.
	 */
	private static Properties getProperties(String caminho) {
		Properties prop = new Properties();
		InputStream stream = OffLineUtils.class.getClassLoader().getResourceAsStream(caminho + ".properties");

		if (stream != null) {
			try {
				prop.load(stream);
			} catch (IOException e) {
				logger.error(e);
			}
		}
		return prop;
	}

	public static String getConfig(String config) {
		return ConfigCache.INSTANCE.getString(config);
	}
	
	public static boolean configContainsValue(String configName,String value){
		boolean result=false;
		String config = ConfigCache.INSTANCE.getString(configName);
		// Plain substring test, not a list match: a configured "10,20" contains "0".
		if(StringUtils.isNotEmpty(config)){
			result=config.contains(value);
		}
		
		
		return result;
	}

	/**
	 * String.format uses the default locale and half-up rounding, and any ',' in its output is
	 * then replaced with separator. ("1.5", 2) gives "1.50" in any locale that uses ',' or '.' as
	 * the decimal mark.
	 */
	public static String formatDecimalPlaces(String number, int decimalPlaces, char separator) {
		return String
				.format("%." + decimalPlaces + "f", new Double(number))
				.replace(',', separator);
	}

	public static String formatDecimalPlaces(String number, int decimalPlaces) {
		return formatDecimalPlaces(number, decimalPlaces, '.');
	}
	
	public static String formatDecimalPlaces(String number) {
		return formatDecimalPlaces(number, 2, '.');
	}

	public static String escapeXml(String xml) {
		// Escapes XML 1.0 markup characters and drops characters XML 1.0 does not allow.
		return StringEscapeUtils.escapeXml10(xml);
	}

	public static String formatServiceDescription(String description) {

		String newDescription = "";
		if (StringUtils.isNotBlank(description)) {
			newDescription = description;

			// While more than MAX_ROW_COUNT '|' remain, the last delimiter is deleted, which joins
			// the last two rows. A text with 14 delimiters loses its last two and keeps 12.
			while (StringUtils.countMatches(newDescription, DELIMITER) > MAX_ROW_COUNT) {
				String stringAfterChar = newDescription.substring(
						StringUtils.lastIndexOf(newDescription, DELIMITER) + 1);
				String stringBeforeChar = newDescription.substring(0,
						StringUtils.lastIndexOf(newDescription, DELIMITER));

				newDescription = stringBeforeChar + stringAfterChar;
			}

			// With no delimiter, lastIndexOf is -1, so the whole text counts as the last row and
			// the prefix below is "".
			String stringAfterChar = newDescription.substring(
					StringUtils.lastIndexOf(newDescription, DELIMITER) + 1);

			// The length test uses the literal 100, while the cut uses MAX_WIDTH_ROW; the two
			// agree only while the constant stays 100.
			if (stringAfterChar.length() > 100) {
				stringAfterChar = stringAfterChar.substring(0, MAX_WIDTH_ROW);

				String stringBeforChar = newDescription.substring(0,
						StringUtils.lastIndexOf(newDescription, DELIMITER) + 1);

				newDescription = stringBeforChar + stringAfterChar;
			}
		}

		return newDescription;
	}

	/**
	 * Método para obter o código de verificação.
	 */
	public String getCodVerificacaoSobralOffline(String cnpj, String insMun, String numeroRps) {
		// Instance method. A missing issuer, a non-numeric CNPJ or an SQLException all give "",
		// and the two exception cases are logged.
		String ret = "";
		try {
			Emitente emitente = AbstractDAOFactory.getFactory().getEmitenteDAO()
					.getEmitente(insMun, Long.parseLong(cnpj));
			if (emitente != null) {
				ret = SobralUtil.getInstance().getCodVer(emitente, numeroRps);
			}
		} catch (NumberFormatException e) {
			logger.error("Não foi possível converter o CNPJ do emitente para o padrão SobralOffLine.", e);
		} catch (SQLException e) {
			logger.error("Não foi possível localizar o emitente para o CNPJ: " + cnpj
					+ " e inscrição municipal: " + insMun
					+ " para o padrão SobralOffLine.", e);
		}
		return ret;
	}

}
