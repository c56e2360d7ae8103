/*
 * Builds the `prestador` element of an RPS from the provider CNPJ or CPF. The number is normalized
 * to 14 zero-padded digits, and the issuer is looked up by it. The issuer's municipality code is
 * stored after converting it from IBGE to TOM through `Util`. The `cpfcnpj` written here is the
 * value that `CancelamentoNFSeIPMTypeFactory.getEmitente` reads later. `insertBefore` gives the
 * placement reference, so within `nfse` the element can sit ahead of `itens`.
 */
package com.evbenix.nfse.ipm.input.text.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.ExportType;
import com.evbenix.sped.input.text.types.intf.FixedPositionNode;
import com.evbenix.sped.model.Emitente;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Prestador implements AbstractType, ExportType, FixedPositionNode {
	
	private final static Logger LOGGER = Logger.getLogger(Prestador.class);
	/**
	 * Zero-pads any number to at least 14 digits, so a CPF gets three leading zeros.
	 */
	private static NumberFormat NUMBER_FORMAT_14 = new DecimalFormat("00000000000000");
	
	@Override
	public Node[] genNodes(Document documentoEnvio, Document documentoRetorno, String... params) {
		Element ele = documentoEnvio.createElement("prestador");
		Element cpfcnpj = documentoEnvio.createElement("cpfcnpj");
		if(params.length > 0 && params[0] != null && !params[0].equals("")){
			// Dots, hyphens and slashes are removed. For example, `12.345.678/0001-90` becomes
			// `12345678000190`, and `123.456.789-01` becomes `12345678901`, which is formatted as
			// `00012345678901`.
			String cnpj = params[0].replaceAll("\\.", "").replaceAll("-", "").replaceAll("/", "").trim();
			// Any other non-digit character makes `parseLong` throw `NumberFormatException`, which
			// is not caught here.
			cpfcnpj.setTextContent(NUMBER_FORMAT_14.format(Long.parseLong(cnpj)));
		}else{
			LOGGER.error("Padrao IPM - Cnpj do Prestador (L/Cnpj) nao foi informado!");
		}
		// The element is appended even when no CNPJ was given, and it then stays empty.
		ele.appendChild(cpfcnpj);
		EmitenteDAO dao = AbstractDAOFactory.getFactory().getEmitenteDAO();
		Emitente emitente = null;
		
		// The lookup runs only when a number was written. Any DAO error is logged and leaves
		// `emitente` null.
		if(!cpfcnpj.getTextContent().isEmpty()){
			String cnpj = cpfcnpj.getTextContent();
			try {
				emitente = dao.getEmitenteByCNPJ(Long.parseLong(cnpj));
			} catch (Exception e) {
				LOGGER.error(e);
			}
		}
		
		Element cidadePrestador = documentoEnvio.createElement("cidade");
		if(emitente!=null){
			cidadePrestador.setTextContent(String.valueOf(emitente.getCodigoMunicipio()));
		}else{
			// Seven zeros stand in for a missing issuer so that the `parseInt` below still gets a
			// number.
			cidadePrestador.setTextContent("0000000");
		}
		// Replaces the IBGE municipality code with its TOM equivalent from `Util`. The text must
		// be numeric, or `parseInt` throws.
		cidadePrestador.setTextContent(String.valueOf(Util.deParaCodigoCidades(Integer.valueOf(Integer.parseInt(cidadePrestador.getTextContent())), "IBGE","TOM")));
		ele.appendChild(cidadePrestador);
		return new Node[] {ele, documentoRetorno.importNode(ele, true)};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "nfse".equals( node.getNodeName() );
	}

	@Override
	public void export(Node node, StringBuilder out) {
		out.append("L|\r\n");
	}

	@Override
	public Node insertBefore(Node node) {
		// `getElementsByTagName` searches every descendant of `node`, which must be an `Element`.
		// The first `itens` found is the reference. Without one, the first child is used, which is
		// null when `node` is empty.
		Node item = ((Element)node).getElementsByTagName("itens").item(0);
		if(item!=null)
			return item;
		else
			return node.getFirstChild();
	}
}
