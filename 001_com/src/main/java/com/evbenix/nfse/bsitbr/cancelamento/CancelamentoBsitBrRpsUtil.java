/*
 * Builds and signs a cancellation request for an already issued NFSe that is identified by its RPS
 * number. transformNfseToCancel copies the NFSe's key, emitter, series, environment and queue into
 * a new cancellation transfer object with fixed reason codes and a pending-to-send status. It then
 * stores the signed CancelarRpsEnvio XML, produced by createXmlEnvio, as its payload.
 * createXmlEnvio fills a fresh DOM document from the emitter's credentials and the NFSe number,
 * and singn hands it to the emitter's signature implementation, which writes the output stream.
 * The builder used for that document is created once in the static block and shared by every call.
 */
package com.evbenix.nfse.bsitbr.cancelamento;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.CancelamentoNFSeTO;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CancelamentoBsitBrRpsUtil {

	private static final Logger LOGGER = Logger.getLogger(CancelamentoBsitBrRpsUtil.class);

	/**
	 * Both are created once in the static initializer. Because they are final and the initializer
	 * either sets them or throws, a class that finishes loading always has both set.
	 */
	public static final Transformer TRANSFORMER;
	public static final DocumentBuilder BUILDER;
	static {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Namespace awareness is turned on before the builder is created; later changes to the
			// factory would not affect BUILDER.
			dbf.setNamespaceAware(true);
			BUILDER = dbf.newDocumentBuilder();
			TRANSFORMER = TransformerFactory.newInstance().newTransformer();
		} catch (TransformerConfigurationException e) {
			// A RuntimeException thrown from a static initializer surfaces as
			// ExceptionInInitializerError on the first use of this class.
			throw new RuntimeException(e);
		} catch (TransformerFactoryConfigurationError e) {
			throw new RuntimeException(e);
		} catch (ParserConfigurationException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The emitter is read from the NFSe several times, so a null emitter fails at the getUf call
	 * or earlier. A signing failure surfaces as ParseException, which must be unchecked because no
	 * throws clause is declared.
	 */
	public static Cancelamento<NFSe> transformNfseToCancel(NFSe nfse) {
		
		Cancelamento<NFSe> cancelamento = new CancelamentoNFSeTO();
		cancelamento.setChave(nfse.getChave());
		cancelamento.setDataRecebimento(nfse.getDataRecebimento());
		cancelamento.setEmitente(nfse.getEmitente());
		cancelamento.setMotivo("CA");
		cancelamento.setSerie(nfse.getSerie());
		cancelamento.setStatus(CancelamentoStatus.A_ENVIAR);
		cancelamento.setTipoAmbiente(nfse.getAmbiente());
		cancelamento.setFila(nfse.getFila());
		// byteValue narrows the UF to 8 bits before boxing, so only values in byte range survive
		// unchanged.
		cancelamento.setUf(new Integer(nfse.getEmitente().getUf().byteValue()));		
		cancelamento.setXmlEnvio(createXmlEnvio(nfse).toByteArray());

		return cancelamento;
	}

	/**
	 * Builds the full request tree, attaches it as the document root and signs it into a buffered
	 * stream that wraps the returned byte array stream.
	 */
	private static ByteArrayOutputStream createXmlEnvio(final NFSe nfse) {
		
		Document document = BUILDER.newDocument();
		Emitente emitente = nfse.getEmitente();
		String im = emitente.getInscricaoEstadual();

		//Node Cancelar Rps Envio
		Element cancelarRpsEnvio = document.createElement("CancelarRpsEnvio");
		cancelarRpsEnvio.setAttribute("xmlns", "http://www.abrasf.org.br/nfse.xsd");

		//Node Autenticacao
		Element usuario = document.createElement("usuario");
		usuario.setTextContent(emitente.getParametro().getUsuarioUrl());

		Element senha = document.createElement("senha");
		try {
			senha.setTextContent(Cripto.decode(emitente.getParametro().getSenhaUrl()));
		} catch (Exception e) {
			LOGGER.error("Erro ao recuperar senha da autenticação. ", e);
		}

		Element chavePrivada = document.createElement("chavePrivada");
		chavePrivada.setTextContent(emitente.getParametro().getChavePrivada());

		Element credenciais = document.createElement("credenciais");
		credenciais.appendChild(usuario);
		credenciais.appendChild(senha);
		credenciais.appendChild(chavePrivada);

		cancelarRpsEnvio.appendChild(credenciais);

		//Node Pedido
		Element pedido = document.createElement("Pedido");
		cancelarRpsEnvio.appendChild(pedido);

		//Node InfPedidoCancelamento
		Element infPedidoCancelamento = document.createElement("InfPedidoCancelamento");
		pedido.appendChild(infPedidoCancelamento);

		//Node IdentificacaoRps
		Element identificacaoRps = document.createElement("IdentificacaoRps");
		infPedidoCancelamento.appendChild(identificacaoRps);

		Element numero = document.createElement("Numero");
		// The RPS number is the NFSe's document number rendered with String.valueOf, so a null
		// number becomes the text "null".
		numero.setTextContent(String.valueOf(nfse.getNumeroDocumento()));
		identificacaoRps.appendChild(numero);

		Element tipo = document.createElement("Tipo");
		tipo.setTextContent("R1");
		identificacaoRps.appendChild(tipo);

		//Node CodigoCancelamento
		Element codigoCancelamento = document.createElement("CodigoCancelamento");
		codigoCancelamento.setTextContent("EE");
		infPedidoCancelamento.appendChild(codigoCancelamento);

		//Node Descricao Cancelamento
		Element descricaoCancelamento = document.createElement("DescricaoCancelamento");
		descricaoCancelamento.setTextContent("Erro de Emissão");
		infPedidoCancelamento.appendChild(descricaoCancelamento);

		Element cnpj = document.createElement("Cnpj");		
		// Unlike the text-record path, the CNPJ is written with toString rather than
		// CNPJFormatter.
		cnpj.setTextContent(nfse.getEmitente().getCnpj().toString());

		Element cpfCnpj = document.createElement("CpfCnpj");
		cpfCnpj.appendChild(cnpj);
		infPedidoCancelamento.appendChild(cpfCnpj);

		Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
		inscricaoMunicipal.setTextContent(im);
		infPedidoCancelamento.appendChild(inscricaoMunicipal);

		// The root must be attached before signing, since the signer receives the whole document.
		document.appendChild(cancelarRpsEnvio);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BufferedOutputStream buff = new BufferedOutputStream(baos);

		// The anonymous provider reads the emitter from the captured NFSe each time it is asked,
		// which is why nfse is declared final.
		IEmitenteProvider provider = new IEmitenteProvider() {
			@Override
			public Emitente getEmitente() {
				return nfse.getEmitente();
			}
		};

		singn(document, provider, buff);

		return baos;
	}

	/**
	 * Picks the signature implementation for the emitter and passes the names
	 * InfPedidoCancelamento and Pedido. These must match the element names created above, so
	 * renaming either requires changing both places. SignatureException is rethrown wrapped in
	 * ParseException.
	 */
	private static void singn(Document doc, IEmitenteProvider provider,OutputStream baos) throws ParseException {
		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
		try {
			documentSignature.assinarDocumento(provider, doc, baos, "InfPedidoCancelamento", "Pedido");
		} catch (SignatureException e) {
			throw new ParseException(e);
		}
	}
}
