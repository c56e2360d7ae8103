/*
 * Builds the WebGoverno cancellation request XML for one NFS-e from a record of text fields.
 * genNodes reads the issuer CNPJ, the RPS key and the NFS-e number, then looks the issuer up
 * through the NFS-e DAO factory. It assembles CancelarNfseEnvio/Pedido/InfPedidoCancelamento with
 * the NFS-e identification and a fixed cancellation code. The same tree is returned twice: once
 * owned by the main document and once as a deep copy imported into the extended document.
 */
package com.evbenix.nfse.webgoverno.cancelamento;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;

import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class CancelamentoNFSe implements AbstractType,DocumentRecord
{
    private static final Logger LOGGER = Logger.getLogger(CancelamentoNFSe.class);

    public Node[] genNodes(Document document, Document extendedDocument, String... values)
    {
    	// At least four fields are required. Indexes 0, 1 and 2 hold the issuer CNPJ, the RPS key
    	// and the NFS-e number.
    	if(values.length < 4)
    		throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");

    	String chaveRps = values[1];
    	String numeroNFSe = values[2];
    	
    	// Stays null in three cases: the CNPJ text is not a plain number (for example, text with
    	// punctuation fails Long.parseLong), no issuer matches, or a database error occurs. Each
    	// case is only logged, and the request is still built.
    	Emitente e = null;
    	
		try {
			e = AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(values[0]));
			if(e == null)
				LOGGER.error("Emitente nao encontrado para o cnpj: " + values[0]);
		} catch (NumberFormatException e1) {
			LOGGER.error("CNPJ invalido para cancelamento: " + values[0]);
		} catch (SQLException e1) {
			LOGGER.error(e1.getMessage(),e1);
		}

		/*
		<ns4:CancelarNfseEnvio xmlns:ns2="http://www.w3.org/2000/09/xmldsig#" xmlns:ns3="http://tempuri.org/tipos_complexos.xsd" xmlns:ns4="http://tempuri.org/servico_cancelar_nfse_envio.xsd">
		<Pedido>
		<ns3:InfPedidoCancelamento id="...">
		<ns3:IdentificacaoNfse>
		<ns3:Numero>...</ns3:Numero>
		<ns3:Cnpj>...</ns3:Cnpj>
		<ns3:InscricaoMunicipal>...</ns3:InscricaoMunicipal>
		<ns3:CodigoMunicipio>...</ns3:CodigoMunicipio>
		</ns3:IdentificacaoNfse>
		<ns3:CodigoCancelamento>2</ns3:CodigoCancelamento>
		</ns3:InfPedidoCancelamento>
		</Pedido>
		<ns2:Signature>
		...
		</ns2:Signature>
		</ns4:CancelarNfseEnvio>

		 */
    	
		Element can_nfse_envio = document.createElement("ns4:CancelarNfseEnvio");

		can_nfse_envio.setAttribute("xmlns:ns2","http://www.w3.org/2000/09/xmldsig#");
		can_nfse_envio.setAttribute("xmlns:ns3","http://tempuri.org/tipos_complexos.xsd");
		can_nfse_envio.setAttribute("xmlns:ns4","http://tempuri.org/servico_cancelar_nfse_envio.xsd");

		Element pedido = document.createElement("Pedido");
		can_nfse_envio.appendChild(pedido);
		
		Element inf_pedido_cancelamento = document.createElement("ns3:InfPedidoCancelamento");
		// The RPS key becomes the id attribute, which the type factory's getChave reads back as
		// the document key.
		inf_pedido_cancelamento.setAttribute("id", chaveRps);
		pedido.appendChild(inf_pedido_cancelamento);
		
		Element identificacao_nfse = document.createElement("ns3:IdentificacaoNfse");
		inf_pedido_cancelamento.appendChild(identificacao_nfse);
		
		Element numero_nfse = document.createElement("ns3:Numero");
		numero_nfse.setTextContent(numeroNFSe);
		identificacao_nfse.appendChild(numero_nfse);
		
		// Without an issuer, IdentificacaoNfse carries only Numero, so the request is produced
		// without Cnpj, InscricaoMunicipal and CodigoMunicipio.
		if(e != null)
		{
			Element emit_cnpj = document.createElement("ns3:Cnpj");
			// The type factory's getEmitente reads this element's text back and parses it as a
			// long to find the issuer again.
			emit_cnpj.setTextContent(CNPJFormatter.formatCNPJ(e.getCnpj()));
			identificacao_nfse.appendChild(emit_cnpj);
			
			Element emit_inscricao_municipal = document.createElement("ns3:InscricaoMunicipal");
			emit_inscricao_municipal.setTextContent(e.getInscricaoEstadual());
			identificacao_nfse.appendChild(emit_inscricao_municipal);
			
			Element emit_codigo_municipio = document.createElement("ns3:CodigoMunicipio");
			emit_codigo_municipio.setTextContent(String.valueOf(e.getCodigoMunicipio()));
			identificacao_nfse.appendChild(emit_codigo_municipio);
		}
		
		Element codigo_cancelamento = document.createElement("ns3:CodigoCancelamento");
		codigo_cancelamento.setTextContent("2");
		inf_pedido_cancelamento.appendChild(codigo_cancelamento);

		
		// Index 0 belongs to document. Index 1 is a deep copy owned by extendedDocument, so later
		// changes to one tree do not reach the other.
		return new Node[]{can_nfse_envio,extendedDocument.importNode(can_nfse_envio,true)};
    }
    

	/**
	 * Accepts any parent node, so this record is never rejected because of where it appears.
	 */
	public boolean isChildOf(Node currentNode) {
		return true;
	}
}
