/*
 * Builds the return content for an incoming document and stores it as a RetornoDocumentoDB row
 * through RetornoDocumentoDAO. When the product matches a decoded code, the XML is converted with
 * StringUtil.convertEntrada and exported by a document factory chosen from a map holding the
 * emitter and the XML. Any other product uses the text from
 * RetornoDocumentoEntradaTexto.getRetornoTexto. The row is then looked up by access key and
 * integration type, created if absent, filled from the document, and either persisted or updated.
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

import unnamed.StringDecoder;

/**
 * Classe responsável por escrever o retorno no banco de dados padrão.
 * O conteúdo de retorno é salvo no campo
 * {@link com.evbenix.sped.model.RetornoDocumentoDB#retorno}.
 *
 */
public class RetornoDocumentoEntradaDBTexto extends RetornoDocumentoEntrada {

	public RetornoDocumentoEntradaDBTexto(DocumentoEntrada documento) {
		super(documento);
	}

	@Override
	public void retornar() {
		Boolean update;
		RetornoDocumentoDB retornoDB;
		DocumentoEntrada documento = getDocumentoEntrada();
		byte[] xml = documento.getData();
		
		Map<String, Object> param = new HashMap<String, Object>();
		param.put(StringDecoder.decode(""), documento.getEmitente());
		// The map keeps a reference to the original byte array, so reassigning xml below does not
		// change what the factory selection receives.
		param.put("xml", xml);
		
		String conteudoRetorno = null;
		if(documento.getProduto().equalsIgnoreCase(StringDecoder.decode(""))) {
			// new String and getBytes both use the platform default charset, so the bytes passed
			// to export are a re-encoding of the converted text.
			String tempXML = new String(xml);
			String xmlNFe = StringUtil.convertEntrada(tempXML);
	
			xml = xmlNFe.getBytes();
			
			conteudoRetorno = AbstractTypeFactory.getFactory(param).getDocumentoFactory().export(xml);
		}else {
			RetornoDocumentoEntradaTexto retornoTexto = new RetornoDocumentoEntradaTexto(documento);
			conteudoRetorno = retornoTexto.getRetornoTexto();
		}
		
		RetornoDocumentoDAO retornoDAO = AbstractDAOFactory.getFactory().getRetornoDAO();
		
		TipoDocumentoIntegracao tipo = null;
		// tipo stays null when the product matches none of the three decoded codes, and that null
		// is passed to the lookup as is.
		if(documento.getProduto().equalsIgnoreCase(StringDecoder.decode(""))) {
			tipo = TipoDocumentoIntegracao.ENTRADA_NFE;
		}else if(documento.getProduto().equalsIgnoreCase(StringDecoder.decode(""))) {
			tipo = TipoDocumentoIntegracao.ENTRADA_CTE;
		}else if(documento.getProduto().equalsIgnoreCase(StringDecoder.decode(""))) {
			tipo = TipoDocumentoIntegracao.ENTRADA_NFSE;
		}
		
		retornoDB = retornoDAO.getRetornoByChave(documento.getChave(), tipo);
		
		update = false;
		if(retornoDB==null) {
			// true means no row was found, which selects persistir below; an existing row goes
			// through atualizar instead.
			update = true;
			retornoDB = retornoDAO.newInstance();
		}
			
		retornoDB.setChNFe(documento.getChave());
		retornoDB.setNfeInicial(documento.getNumeroDocumento());
		retornoDB.setNfeFinal(documento.getNumeroDocumento());
		retornoDB.setSerie(documento.getSerie());
		retornoDB.setRetorno(conteudoRetorno);
		retornoDB.setCnpj(documento.getEmitente().getCnpj());
		// Every write, new or existing, resets the status to NAO_LIDO, so running the return again
		// marks an already read row as unread.
		retornoDB.setStatus(DocumentoIntegracaoStatus.NAO_LIDO);
		
		if(documento.getProduto().equalsIgnoreCase(StringDecoder.decode(""))) {
			retornoDB.setTipoDocumentoIntegracao(TipoDocumentoIntegracao.ENTRADA_NFE);
		}else if(documento.getProduto().equalsIgnoreCase(StringDecoder.decode(""))) {
			retornoDB.setTipoDocumentoIntegracao(TipoDocumentoIntegracao.ENTRADA_CTE);
		}else if(documento.getProduto().equalsIgnoreCase(StringDecoder.decode(""))) {
			retornoDB.setTipoDocumentoIntegracao(TipoDocumentoIntegracao.ENTRADA_NFSE);
		}
				
		if(update) {
			retornoDAO.persistir(retornoDB);
		}else {
			retornoDAO.atualizar(retornoDB);
		}
	}

}
