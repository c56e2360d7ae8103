package standin.nfse;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.w3c.dom.Element;

/**
 * Stand-in for the IPM municipality's NFS-e service (an outside server), which issues at once:
 * the note (nfse) comes as the file of a multipart form; a note of a prestador (prestador/cpfcnpj)
 * with a total value (nf/valor_total) gets the prestador's next NFS-e number, its date, hour and
 * authenticity code, with the code "00001 - Sucesso"; one without them gets an error code.
 */
class IpmDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		if (!"nfse".equals(operacao.getNodeName())) {
			return null;
		}
		Element prestador = PrefeituraAbrasf202StandIn.firstDescendant(operacao, "prestador");
		String cpfcnpj = prestador == null ? null : PrefeituraAbrasf202StandIn.text(prestador, "cpfcnpj");
		if (cpfcnpj == null || cpfcnpj.isEmpty()) {
			return "<retorno><mensagem><codigo>00100 - Prestador nao informado</codigo></mensagem></retorno>";
		}
		String valor = PrefeituraAbrasf202StandIn.text(operacao, "valor_total");
		if (valor == null || valor.isEmpty()) {
			return "<retorno><mensagem><codigo>00101 - Valor total da nota nao informado</codigo></mensagem></retorno>";
		}
		String cnpj = PrefeituraAbrasf202StandIn.cnpj(cpfcnpj);
		int numero = prefeitura.proximaNfse(cnpj);
		Date agora = new Date();
		return "<retorno><mensagem><codigo>00001 - Sucesso</codigo></mensagem><numero_nfse>" + numero + "</numero_nfse><serie_nfse>1</serie_nfse><data_nfse>"
				+ new SimpleDateFormat("dd/MM/yyyy").format(agora) + "</data_nfse><hora_nfse>" + new SimpleDateFormat("HH:mm:ss").format(agora)
				+ "</hora_nfse><cod_verificador_autenticidade>" + PrefeituraAbrasf202StandIn.digest(cnpj + "|" + numero).substring(0, 16).toUpperCase()
				+ "</cod_verificador_autenticidade></retorno>";
	}
}
