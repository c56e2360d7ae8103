/*
 * Registers the cancellation record builder and handles the documents it produces. getTypeFor maps
 * the record name to the shared CancelamentoGenfe instance. After generation, getChave reads the
 * Id that builder put on the extended copy, getDocumento finds the issuer and the stored document
 * from the Cnpj and Numero tags, and singn signs the Pedido element. One instance of the factory
 * is created when the class loads and is handed out by getInstance.
 */
package com.evbenix.nfse.genfe.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeAbrasf201TypeFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.OutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CancelamentoNFSeGenfeTypeFactory extends CancelamentoNFSeAbrasf201TypeFactory
{
	/**
	 * Assigned in the static block together with the map, so getInstance returns the same object
	 * on every call after class loading.
	 */
	private static CancelamentoNFSeGenfeTypeFactory INSTANCE;
	
	protected static final Map<String, Type> MAP_CANCELAMENTO_GENFE;
	
	private static final Logger LOGGER = Logger.getLogger(CancelamentoNFSeGenfeTypeFactory.class);
	
	
	static
	{
		INSTANCE = new CancelamentoNFSeGenfeTypeFactory();
		// Holds only the key CANCELAMENTO, so getTypeFor returns null for any other record name.
		MAP_CANCELAMENTO_GENFE = new HashMap<String, Type>();
		
		MAP_CANCELAMENTO_GENFE.put("CANCELAMENTO", new CancelamentoGenfe());
	}
	
	public static CancelamentoNFSeGenfeTypeFactory getInstance()
	{
		return INSTANCE;
	}
	
	@Override
	public Type getTypeFor(String type)
	{
		return MAP_CANCELAMENTO_GENFE.get(type);
	}
	@Override
	public IDocumento getDocumento(Document doc, Document extendedDocument) {
		
		IDocumento documento = null;
		// A null doc gives null without touching extendedDocument. Otherwise the first Cnpj in doc
		// and the first Numero in the extended document are parsed with Long.valueOf, so both must
		// be plain decimal numbers.
		if(doc != null)
		{
			String cnpjEmi = TypeUtils.getElementValue(doc.getDocumentElement(), "Cnpj", 0);
			String numeroRps = TypeUtils.getElementValue(extendedDocument.getDocumentElement(), "Numero", 0);
			// A SQLException is logged and the method returns null, the same result a caller sees
			// for a null doc.
			try {
				Emitente emi = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpjEmi));
				documento = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(Long.valueOf(numeroRps), emi);
			} catch (SQLException e) {
				LOGGER.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!", e);
			}
		}
		return documento;
	}
	
	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException
	{
		// The signer is chosen from the issuer held by the provider, before any signing starts.
		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
		try {
			// Signs the Pedido element without line breaks, the Signature last in
			// CancelarNfseEnvio. Signature failures surface as ParseException.
			documentSignature.assinarDocumento(provider, doc, baos, "Pedido", "CancelarNfseEnvio", 2, true);
		} catch (SignatureException e) {
			throw new ParseException(e);
		}
		
	}
	@Override
	public String getChave(Document document, Document extendedDocument)
	{
		String chave = null;
		try{
			// Returns null when the extended document has no InfPedidoCancelamento element; when
			// the element exists but has no Id, the DOM gives an empty string instead.
			Element element = (Element) extendedDocument.getElementsByTagName("InfPedidoCancelamento").item(0);
			if(element != null)
			{
				chave = element.getAttribute("Id");
			}
		}catch(DOMException e)
		{
			LOGGER.error(e.getMessage(), e);
		}
		return chave;
	}
}
