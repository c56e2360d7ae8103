/*
 * Builds the return content for an incoming document and stores it in the return table, where the
 * other text variant sends it out instead. For NFe, the document bytes are converted and exported
 * through the type factory chosen from the issuer and the raw bytes. Other products reuse the
 * KEY|value text from RetornoDocumentoEntradaTexto.getRetornoTexto. The stored row is found by
 * document key and integration type, then inserted or updated, and is marked NAO_LIDO either way.
 */
package com.evbenix.sped.retorno.entrada;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.RetornoDocumentoDAO;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.model.DocumentoEntrada;
import com.evbenix.sped.model.RetornoDocumentoDB;
import com.evbenix.sped.model.TipoDocumentoIntegracao;
import com.evbenix.sped.model.status.DocumentoIntegracaoStatus;
import com.evbenix.sped.retorno.RetornoDocumentoEntrada;
import com.evbenix.sped.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class RetornoDocumentoEntradaDBTexto extends RetornoDocumentoEntrada {

	public RetornoDocumentoEntradaDBTexto(DocumentoEntrada documento) {
		super(documento);
	}

	@Override
	public void retornar() {
		DocumentoEntrada documento = getDocumentoEntrada();

		byte[] data = documento.getData();

		Map<String, Object> contexto = new HashMap<String, Object>();
		contexto.put("emitente", documento.getEmitente());
		// The map keeps a reference to the original bytes, so reassigning data on the NFe path
		// does not change what the factory sees under "xml".
		contexto.put("xml", data);

		String content = null;

		// The product match ignores case, so "nfe" also takes the export path.
		if (documento.getProduto().equalsIgnoreCase("NFe")) {
			data = StringUtil.convertEntrada(new String(data)).getBytes();
			content = AbstractTypeFactory.getFactory(contexto).getDocumentoFactory().export(data);
		} else {
			content = new RetornoDocumentoEntradaTexto(documento).getRetornoTexto();
		}

		RetornoDocumentoDAO retornoDAO = AbstractDAOFactory.getFactory().getRetornoDAO();

		// Any product other than NFe, CTe or NFSe leaves tipo null, and the lookup is then made
		// with a null type.
		TipoDocumentoIntegracao tipo = null;

		if (documento.getProduto().equalsIgnoreCase("NFe")) {
			tipo = TipoDocumentoIntegracao.ENTRADA_NFE;
		} else if (documento.getProduto().equalsIgnoreCase("CTe")) {
			tipo = TipoDocumentoIntegracao.ENTRADA_CTE;
		} else if (documento.getProduto().equalsIgnoreCase("NFSe")) {
			tipo = TipoDocumentoIntegracao.ENTRADA_NFSE;
		}

		RetornoDocumentoDB retDoc = retornoDAO.getRetornoByChave(documento.getChave(), tipo);

		// When no row exists for this key and type, a new instance is filled and persisted;
		// otherwise the fetched row is overwritten and updated.
		boolean inserir = retDoc == null ? true : false;

		if (inserir) {
			retDoc = retornoDAO.newInstance();
		}

		retDoc.setChNFe(documento.getChave());
		// A single document is returned, so the initial and final numbers are both its own number.
		retDoc.setNfeInicial(documento.getNumeroDocumento());
		retDoc.setNfeFinal(documento.getNumeroDocumento());
		retDoc.setSerie(documento.getSerie());

		retDoc.setRetorno(content);
		retDoc.setCnpj(documento.getEmitente().getCnpj());

		// The status is reset on update too, so a document whose return is regenerated shows as
		// unread again.
		retDoc.setStatus(DocumentoIntegracaoStatus.NAO_LIDO);

		// This repeats the mapping used for tipo; for other products the type is left as the new
		// or fetched row already had it.
		if (documento.getProduto().equalsIgnoreCase("NFe")) {
			retDoc.setTipoDocumentoIntegracao(TipoDocumentoIntegracao.ENTRADA_NFE);
		} else if (documento.getProduto().equalsIgnoreCase("CTe")) {
			retDoc.setTipoDocumentoIntegracao(TipoDocumentoIntegracao.ENTRADA_CTE);
		} else if (documento.getProduto().equalsIgnoreCase("NFSe")) {
			retDoc.setTipoDocumentoIntegracao(TipoDocumentoIntegracao.ENTRADA_NFSE);
		}

		if (inserir) {
			retornoDAO.persistir(retDoc);
		} else {
			retornoDAO.atualizar(retDoc);
		}
	}

}
