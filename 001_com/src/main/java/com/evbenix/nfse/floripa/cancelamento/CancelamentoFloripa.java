/*
 * Builds the cancellation request element for a Florianópolis NFS-e from one parsed record. It
 * looks up the issuer by the CNPJ in values[0] and the stored NFS-e by the number in values[2],
 * then copies AEDF and NumeroSerie from that NFS-e's stored XML and adds the reason from
 * values[4]. It returns the request together with a deep copy imported into the extended document,
 * and only the copy also carries chave and cnpj. Lookup or parse failures are logged, not thrown,
 * so both nodes can come back partly filled.
 */
package com.evbenix.nfse.floripa.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.util.StringUtil;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class CancelamentoFloripa implements AbstractType, DocumentRecord
{
	private static final Logger LOGGER = Logger.getLogger(CancelamentoFloripa.class);

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values)
	{
		// Five fields are required because values[4] is the highest index read; a shorter record
		// fails before any element is created.
		if (values.length < 5)
		{
			throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
		}
		Element cancelarNfseEnvio = document.createElement("InfRequisicaoCancelamento");
		// The namespace is written as an ordinary attribute, so in the DOM the element itself has
		// no namespace.
		cancelarNfseEnvio.setAttribute("xmlns", "http://nfe.pmf.sc.gov.br/nfse/versao?tipo=xsd");
		// nfse stays null when any lookup throws, and that later skips the chave and cnpj
		// children.
		NFSe nfse = null;
		try
		{
			Emitente emitente = AbstractNFSeDAOFactory.getFactory().getEmitenteDAO()
					.getEmitenteByCNPJ(Long.parseLong(values[0]));
			nfse = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO().getDocumento(Long.valueOf(values[2]),
					emitente);
			Document docNFSe = StringUtil.StringToXmlDocument(new String(nfse.getXmlDadosNFSe()));
			Element elVersao = document.createElement("Versao");
			elVersao.setTextContent("1.0");
			cancelarNfseEnvio.appendChild(elVersao);
			Element elTipoSistema = document.createElement("TipoSistema");
			// The value is 1 for production and 0 for any other environment.
			elTipoSistema
					.setTextContent(emitente.getParametro().getTipoAmbiente() == TipoAmbiente.PRODUCAO ? "1" : "0");
			cancelarNfseEnvio.appendChild(elTipoSistema);
			Element elAEDF = document.createElement("AEDF");
			cancelarNfseEnvio.appendChild(elAEDF);
			// This takes the second AEDF match (index 1); with fewer than two matches item returns
			// null and AEDF stays empty.
			Node node3 = XPathAPI.selectNodeList(docNFSe, "*//AEDF").item(1);
			if (node3 != null)
				elAEDF.setTextContent(node3.getTextContent());
			Element elNumeroSerie = document.createElement("NumeroSerie");
			cancelarNfseEnvio.appendChild(elNumeroSerie);
			node3 = XPathAPI.selectNodeList(docNFSe, "*//NumeroSerie").item(0);
			if (node3 != null)
				elNumeroSerie.setTextContent(node3.getTextContent());
			Element elMotivoCancelamento = document.createElement("MotivoCancelamento");
			elMotivoCancelamento.setTextContent(values[4]);
			cancelarNfseEnvio.appendChild(elMotivoCancelamento);
		} catch (Exception e)
		{
			LOGGER.error("Erro ao criar estrutura do xml de cancelamento padrão Floripa.", e);
		}

		// The deep import copies the request as built so far, so the children appended below
		// appear only in the extended copy.
		Node cancelarNfseEnvioEx = extendedDocument.importNode(cancelarNfseEnvio, true);
		if (nfse != null)
		{
			Node nodeChave = extendedDocument.createElement("chave");
			nodeChave.setTextContent(nfse.getChave());
			cancelarNfseEnvioEx.appendChild(nodeChave);

			Node nodeCnpj = extendedDocument.createElement("cnpj");
			nodeCnpj.setTextContent(String.valueOf(nfse.getEmitente().getCnpj()));
			cancelarNfseEnvioEx.appendChild(nodeCnpj);
		}
		return new Node[] { cancelarNfseEnvio, cancelarNfseEnvioEx };
	}

	@Override
	public boolean isChildOf(Node node)
	{
		return true;
	}
}
