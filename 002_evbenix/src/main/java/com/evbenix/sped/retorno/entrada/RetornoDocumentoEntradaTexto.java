/*
 * Produces the return content for an incoming document and hands it to the integration layer as a
 * text-extension file. For NFe documents, the bytes are converted and exported by the type factory
 * chosen from a context holding the issuer, the raw bytes and the provider's municipality code.
 * Other products get the fixed KEY|value layout from getRetornoTexto. The content is sent together
 * with the parameters looked up by issuer CNPJ and product name, and the document key names the
 * file. getRetornoTexto is public, and the DB variant also calls it to fill the stored return.
 */
package com.evbenix.sped.retorno.entrada;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroEmitenteEntradaDAO;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.integration.IntegrationFactory;
import com.evbenix.sped.model.DocumentoEntrada;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.retorno.RetornoDocumentoEntrada;
import com.evbenix.sped.retorno.RetornoTextoUtil;
import com.evbenix.sped.util.ERPUtil;
import com.evbenix.sped.util.StringUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RetornoDocumentoEntradaTexto extends RetornoDocumentoEntrada {

	public RetornoDocumentoEntradaTexto(DocumentoEntrada documento) {
		super(documento);
	}

	@Override
	public void retornar() {
		DocumentoEntrada documento = getDocumentoEntrada();
		
		byte[] data = documento.getData();

		Map<String, Object> contexto = new HashMap<String, Object>();
		contexto.put("emitente", documento.getEmitente());
		contexto.put("xml", data);
		// The municipality code is added to the factory context here but not in the DB variant.
		contexto.put("codigoMunicipio", documento.getCodigoMunicipioPrestador());
		
		String content = null;

		if (documento.getProduto().equalsIgnoreCase("NFe")) {
			data = StringUtil.convertEntrada(new String(data)).getBytes();

			// Two steps pick the factory: getFactory(contexto) first, then getFactoryByContext
			// with the same context.
			content = AbstractTypeFactory.getFactory(contexto).getFactoryByContext(contexto).getDocumentoFactory().export(data);
		} else {
			content = getRetornoTexto();
		}

		String productName = documento.getProduto();
		
		ParametroEmitenteEntradaDAO parametroEntradaDao = AbstractDAOFactory.getFactory().getParametroEmitenteEntradaDAO();

		// If the parameter lookup throws SQLException, only the stack trace is printed, nothing is
		// sent and the method returns normally.
		try {
			ParametroEmitenteEntrada parametro = parametroEntradaDao.getParametroByCNPJ(documento.getEmitente().getCnpj(), productName);
			
			IntegrationFactory.getFactory().sendEntrada(content, parametro, documento.getChave(), IntegrationFactory.EXTENSAO_TEXTO);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes one line per field as a LABEL| prefix followed by its value, with each line ended by
	 * RetornoTextoUtil.novaLinha except the last. Most missing values become empty strings, so
	 * every label is always present in the same order. For example, a document with key K and no
	 * protocol yields a "CHDOC|K" line and a bare "PROTOCOLO|" line. The order and labels form the
	 * layout the receiving side reads, so inserting or reordering fields changes that contract.
	 */
	public String getRetornoTexto() {
		DocumentoEntrada documento = super.getDocumentoEntrada();

		StringBuilder fileContents = new StringBuilder();
		fileContents.append("CHDOC|");
		fileContents.append(documento.getChave());
		RetornoTextoUtil.novaLinha(fileContents);

		fileContents.append("MOTIVO|");
		// Motivo is the only field passed through the base class's limitarRetorno before it is
		// written.
		fileContents.append(super.limitarRetorno(documento.getMotivo()));
		RetornoTextoUtil.novaLinha(fileContents);

		fileContents.append("STATUS|");
		// The key above and this status are appended with no empty-string fallback, unlike most
		// fields below.
		fileContents.append(documento.getStatusSefaz());
		RetornoTextoUtil.novaLinha(fileContents);

		fileContents.append("PROTOCOLO|");
		fileContents.append((documento.getNumeroProtocolo() == null ? "" : documento.getNumeroProtocolo()));
		RetornoTextoUtil.novaLinha(fileContents);

		fileContents.append("DATAHORARECBTO|");
		// Without a receipt date the current time is written, so this line never has an empty
		// value.
		fileContents.append((documento.getDataRecebimento() != null ? ERPUtil.formatDate(documento.getDataRecebimento()) : ERPUtil.formatDate(new Date(System.currentTimeMillis()))));
		RetornoTextoUtil.novaLinha(fileContents);

		fileContents.append("TIPODOCUMENTO|");
		fileContents.append((documento.getProduto() != null ? documento.getProduto() : ""));
		RetornoTextoUtil.novaLinha(fileContents);

		fileContents.append("NUMERODOCUMENTO|");
		fileContents.append((documento.getNumeroDocumento() != null ? documento.getNumeroDocumento() : ""));
		RetornoTextoUtil.novaLinha(fileContents);

		fileContents.append("SERIEDOCUMENTO|");
		fileContents.append((documento.getSerie() != null ? documento.getSerie() : ""));
		RetornoTextoUtil.novaLinha(fileContents);

		fileContents.append("DATAEMISSAO|");
		fileContents.append((documento.getDataEmissao() != null ? ERPUtil.formatDate(documento.getDataEmissao()) : ""));
		RetornoTextoUtil.novaLinha(fileContents);

		fileContents.append("CNPJEMISSOR|");
		fileContents.append((documento.getCnpjEmissor() != null ? documento.getCnpjEmissor() : ""));
		RetornoTextoUtil.novaLinha(fileContents);

		fileContents.append("NOMEEMISSOR|");
		fileContents.append((documento.getNomeEmissor() != null ? documento.getNomeEmissor() : ""));
		RetornoTextoUtil.novaLinha(fileContents);

		fileContents.append("CNPJEMPRESA|");
		// The CNPJ goes through String.valueOf, and the issuer itself is null-checked before any
		// of the three company fields is read.
		fileContents.append((documento.getEmitente() != null && documento.getEmitente().getCnpj() != null ? String.valueOf(documento.getEmitente().getCnpj()) : ""));
		RetornoTextoUtil.novaLinha(fileContents);

		fileContents.append("RAZAOSOCIALEMPRESA|");
		fileContents.append((documento.getEmitente() != null && documento.getEmitente().getRazaoSocial() != null ? documento.getEmitente().getRazaoSocial() : ""));
		RetornoTextoUtil.novaLinha(fileContents);

		fileContents.append("NOMEFANTASIAEMPRESA|");
		fileContents.append((documento.getEmitente() != null && documento.getEmitente().getFantasia() != null ? documento.getEmitente().getFantasia() : ""));
		RetornoTextoUtil.novaLinha(fileContents);

		// The remaining party fields belong to specific products, as their labels say, but all are
		// written for every product and are left empty where the document has no value.
		fileContents.append("CNPJREMETENTENFECTE|");
		fileContents.append((documento.getCnpjRemetente() != null ? documento.getCnpjRemetente() : ""));
		RetornoTextoUtil.novaLinha(fileContents);

		fileContents.append("CNPJDESTINATARIONFECTE|");
		fileContents.append((documento.getCnpjDestinatario() != null ? documento.getCnpjDestinatario() : ""));
		RetornoTextoUtil.novaLinha(fileContents);

		fileContents.append("CNPJTRANSPORTADORNFE|");
		fileContents.append((documento.getCnpjTransportadora() != null ? documento.getCnpjTransportadora() : ""));
		RetornoTextoUtil.novaLinha(fileContents);

		fileContents.append("CNPJENVOLVIDOCTE|");
		fileContents.append((documento.getCnpjEnvolvido() != null ? documento.getCnpjEnvolvido() : ""));
		RetornoTextoUtil.novaLinha(fileContents);

		fileContents.append("CNPJEXPEDIDORCTE|");
		fileContents.append((documento.getCnpjExpedidor() != null ? documento.getCnpjExpedidor() : ""));
		RetornoTextoUtil.novaLinha(fileContents);

		fileContents.append("CNPJRECEBEDORCTE|");
		fileContents.append((documento.getCnpjRecebedor() != null ? documento.getCnpjRecebedor() : ""));
		RetornoTextoUtil.novaLinha(fileContents);

		fileContents.append("CNPJOUTROTOMADORCTE|");
		fileContents.append((documento.getCnpjOutroTomador() != null ? documento.getCnpjOutroTomador() : ""));
		RetornoTextoUtil.novaLinha(fileContents);

		fileContents.append("CNPJPRESTADORNFSE|");
		fileContents.append((documento.getCnpjPrestador() != null ? documento.getCnpjPrestador() : ""));
		RetornoTextoUtil.novaLinha(fileContents);

		fileContents.append("CNPJTOMADORNFSE|");
		fileContents.append((documento.getCnpjTomador() != null ? documento.getCnpjTomador() : ""));
		RetornoTextoUtil.novaLinha(fileContents);
		
		fileContents.append("NUMERORPS|");
		fileContents.append((documento.getNumeroRps() != null ? documento.getNumeroRps() : ""));
		RetornoTextoUtil.novaLinha(fileContents);
		
		fileContents.append("SERIERPS|");
		fileContents.append((documento.getSerieRps() != null ? documento.getSerieRps() : ""));
		RetornoTextoUtil.novaLinha(fileContents);
		
		// The last field gets no novaLinha, so the content does not end with a line break.
		fileContents.append("CODMUNPRESTADOR|");
		fileContents.append((documento.getCodigoMunicipioPrestador() != null ? documento.getCodigoMunicipioPrestador() : ""));

		return fileContents.toString();
	}

}
