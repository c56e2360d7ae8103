/*
 * Sends an incoming document back to an external system by filling a URL template with the
 * document's fields and calling it over HTTP. retornar looks up the issuer's parameters by CNPJ
 * and product, builds the URL through getPathTexto and calls ERPUtil.connectEntrada with the
 * configured HTTP method. The document's retry counter is cleared on success and raised on
 * failure, and it is saved through the DAO either way. getPathTexto may build the document body
 * through RetornoDocumentoEntradaXMLNFSe, RetornoDocumentoEntradaTexto or the type factory, but
 * only when the template asks for it.
 */
package com.evbenix.sped.retorno.entrada;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroEmitenteEntradaDAO;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.model.DocumentoEntrada;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.status.DocumentoEntradaStatus;
import com.evbenix.sped.retorno.RetornoDocumentoEntrada;
import com.evbenix.sped.util.ERPUtil;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;
import java.net.MalformedURLException;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public class RetornoDocumentoEntradaURL extends RetornoDocumentoEntrada {
	private static Logger logger = Logger.getLogger(RetornoDocumentoEntradaURL.class);

	/**
	 * Runs only for documents in status VERIFICADO_VALIDO or ACEITO; for any other status it makes
	 * no request and saves nothing.
	 */
	@Override
	protected void retornar() {
		DocumentoEntrada dado = getDocumentoEntrada();
		ParametroEmitenteEntrada parametro = null;
		String produto = dado.getProduto();
		Emitente emitente = dado.getEmitente();
		ParametroEmitenteEntradaDAO parametroDAO = AbstractDAOFactory.getFactory().getParametroEmitenteEntradaDAO();

		try {
			// The parameters are found by the issuer's CNPJ together with the product, so one
			// issuer can have a different URL for each product.
			parametro = parametroDAO.getParametroByCNPJ(emitente.getCnpj(), produto);
		}
		catch (SQLException sqle) {
			logger.error(StringDecoder.decode("") + emitente.getCnpj() + StringDecoder.decode("") + produto
					+ "\r\n" + sqle.getMessage(), sqle);
			// A lookup failure is logged and ends the method early, so the retry counter is not
			// changed and the document is not saved.
			return;
		}

		String tmpPath = null;
		DocumentoEntradaStatus status = dado.getStatus();

		if ((status == DocumentoEntradaStatus.VERIFICADO_VALIDO) || (status == DocumentoEntradaStatus.ACEITO)) {
			String endpoint = parametro.getUrlNotaEntrada();
			
			try {
				tmpPath = getPathTexto(endpoint, parametro);
				String responseBody = ERPUtil.connectEntrada(tmpPath, parametro.getMetodoRequisicaoHttp());
				logger.info(StringDecoder.decode("") + responseBody);
				// A successful call sets the counter to null rather than 0.
				dado.setTentativasRetorno(null);
			}
			catch (MalformedURLException mue) {
				logger.error(StringDecoder.decode(""), mue);
				// A null counter counts as 0, so null becomes 1 and 2 becomes 3. The new value is
				// set before the rethrow so that the finally block saves it.
				int atual = (dado.getTentativasRetorno() == null) ? 0 : dado.getTentativasRetorno();
				dado.setTentativasRetorno(++atual);
				throw new RuntimeException(mue.getMessage(), mue);
			}
			catch (IOException ioe) {
				logger.error(StringDecoder.decode(""), ioe);
				int val = (dado.getTentativasRetorno() == null) ? 0 : dado.getTentativasRetorno();
				dado.setTentativasRetorno(++val);
				throw new RuntimeException(ioe.getMessage(), ioe);
			}
			catch (Exception e) {
				logger.error(e.getMessage(), e);
				int val = (dado.getTentativasRetorno() == null) ? 0 : dado.getTentativasRetorno();
				dado.setTentativasRetorno(++val);
				throw new RuntimeException(e.getMessage(), e);
			}
			finally{
				try {
					AbstractDAOFactory.getFactory().getDocumentoEntradaDAO().atualizar(dado);
				}
				catch(Exception e) {
					logger.error(StringDecoder.decode("") + dado, e);
				}
			}
		}
	}
	
	/**
	 * Builds the final URL by replacing each token in the template, one token at a time, with a
	 * value from the document. Tokens that are never matched stay in the result as they are.
	 */
	public String getPathTexto(String path, ParametroEmitenteEntrada parametros) {

		DocumentoEntrada dado = getDocumentoEntrada();
		// Trabalha sobre o pathTexto que tem o link
		String result = path;
		// replaceAll treats its first argument as a regular expression, and in its replacement '$'
		// and '\' are special. Each null field is turned into the text "null" by String.valueOf.
		result = result.replaceAll(StringDecoder.decode(""), String.valueOf(dado.getCnpjEmissor()));
		result = result.replaceAll(StringDecoder.decode(""), String.valueOf(dado.getEmitente().getCnpj()));
		result = result.replaceAll(StringDecoder.decode(""), String.valueOf(dado.getCnpjTransportadora()));
		result = result.replaceAll(StringDecoder.decode(""), String.valueOf(dado.getCnpjRemetente()));
		result = result.replaceAll(StringDecoder.decode(""), String.valueOf(dado.getCnpjEnvolvido()));
		result = result.replaceAll(StringDecoder.decode(""), String.valueOf(dado.getCnpjExpedidor()));
		result = result.replaceAll(StringDecoder.decode(""), String.valueOf(dado.getCnpjRecebedor()));
		result = result.replaceAll(StringDecoder.decode(""), String.valueOf(dado.getCnpjOutroTomador()));
		result = result.replaceAll(StringDecoder.decode(""), String.valueOf(dado.getDataRecebimento()));
		// If the key is still blank after the pattern is removed, the whole key is used; otherwise
		// its first three characters are dropped.
		result = result.replaceAll(StringDecoder.decode(""),
				(dado.getChave() != null) ? (dado.getChave().replaceAll(StringDecoder.decode(""), StringDecoder.decode("")).trim().isEmpty() ? dado.getChave() : dado.getChave().substring(3)) : StringDecoder.decode(""));
		// Characters 3 to 5 of the key are read as an integer, so a key whose fourth to sixth
		// characters are "007" gives 7. This needs a key of at least six characters with digits in
		// that position.
		result = result.replaceAll(StringDecoder.decode(""),
				String.valueOf((dado.getChave() != null) ? Integer.parseInt(dado.getChave().substring(3).substring(0, 3)) : StringDecoder.decode("")));
		result = result.replaceAll(StringDecoder.decode(""), String.valueOf(dado.getNumeroDocumento()));

		// When the issue date is missing, the current time is formatted in its place.
		String data = (dado.getDataEmissao() != null) ? ERPUtil.formatDate(dado.getDataEmissao()) : ERPUtil.formatDate(new Date(System.currentTimeMillis()));
		result = result.replaceAll(StringDecoder.decode(""), data);

		result = result.replaceAll(StringDecoder.decode(""),
				(dado.getNumeroProtocolo() != null) ? String.valueOf(dado.getNumeroProtocolo()) : StringDecoder.decode(""));
		result = result.replaceAll(StringDecoder.decode(""), (dado.getMotivo() != null) ? dado.getMotivo() : StringDecoder.decode(""));
		result = result.replaceAll(StringDecoder.decode(""), dado.getProduto());
		result = result.replaceAll(StringDecoder.decode(""), String.valueOf(dado.getStatusSefaz()));

		// The guarded replacements below run only when the value is present. If it is absent, the
		// token is left in the URL.
		if ((dado.getNumeroRps() != null) && !dado.getNumeroRps().trim().isEmpty()) {
			result = result.replaceAll(StringDecoder.decode(""), dado.getNumeroRps());
		}

		if ((dado.getSerieRps() != null) && !dado.getSerieRps().trim().isEmpty()) {
			result = result.replaceAll(StringDecoder.decode(""), dado.getSerieRps());
		}
		
		if ((dado.getNomeEmissor() != null) && !dado.getNomeEmissor().trim().isEmpty()){
			result = result.replaceAll(StringDecoder.decode(""), dado.getNomeEmissor());
		}

		if (dado.getCnpjPrestador() != null) {
			result = result.replaceAll(StringDecoder.decode(""), String.valueOf(dado.getCnpjPrestador()));
		}

		if (dado.getCnpjTomador() != null) {
			result = result.replaceAll(StringDecoder.decode(""), String.valueOf(dado.getCnpjTomador()));
		}

		if (dado.getCodigoMunicipioPrestador() != null) {
			result = result.replaceAll(StringDecoder.decode(""), String.valueOf(dado.getCodigoMunicipioPrestador()));
		}

		if ((dado.getEmitente() != null) && (dado.getEmitente().getCnpj() != null)) {
			result = result.replaceAll(StringDecoder.decode(""), String.valueOf(dado.getEmitente().getCnpj()));
		}
		
		if ((dado.getEmitente() != null) && (dado.getEmitente().getRazaoSocial() != null)) {
			result = result.replaceAll(StringDecoder.decode(""), dado.getEmitente().getRazaoSocial());
		}

		if ((dado.getEmitente() != null) && (dado.getEmitente().getFantasia() != null)) {
			result = result.replaceAll(StringDecoder.decode(""), dado.getEmitente().getFantasia());
		}

		// The document body is built only when the template contains this token. For one product
		// it is the normalized NFSe XML; for the others it is the raw bytes, read with the
		// platform's default charset.
		if (result.contains(StringDecoder.decode(""))) {
			String conteudo = StringDecoder.decode("");
			if (dado.getProduto().equalsIgnoreCase(StringDecoder.decode(""))) {
				RetornoDocumentoEntradaXMLNFSe retornoXml = new RetornoDocumentoEntradaXMLNFSe(dado);
				conteudo = new String(retornoXml.getContent());
			}
			else {
				conteudo = new String(dado.getData());
			}
			// quoteReplacement makes any '$' or '\' in the body appear literally instead of being
			// read as group references.
			result = result.replaceAll(StringDecoder.decode(""), Matcher.quoteReplacement(conteudo));
			result = result.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
		}

		// For one product the stored XML is converted and then exported by the factory chosen from
		// the issuer and the XML. For the others the text return is used. Both results are quoted,
		// so the replacement is literal.
		if (result.contains(StringDecoder.decode(""))) {
			String conteudo = StringDecoder.decode("");
			if (dado.getProduto().equalsIgnoreCase(StringDecoder.decode(""))) {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put(StringDecoder.decode(""), dado.getEmitente());
				params.put("xml", dado.getData());
				byte[] entrada = dado.getData();
				byte[] saida = StringUtil.convertEntrada(new String(entrada)).getBytes();
				conteudo = Matcher.quoteReplacement(AbstractTypeFactory.getFactory(params).getDocumentoFactory().export(saida));
			}
			else {
				RetornoDocumentoEntradaTexto texto = new RetornoDocumentoEntradaTexto(dado);
				conteudo = Matcher.quoteReplacement(texto.getRetornoTexto());
			}
			result = result.replaceAll(StringDecoder.decode(""), conteudo);
		}
		return result;
	}

	public RetornoDocumentoEntradaURL(DocumentoEntrada documentoEntrada) {
		super(documentoEntrada);
	}
}
