/*
 * Configures the base class with the name titulo and the nineteen names in TYPES, and accepts only
 * a boleto parent.
 */
package com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.ExtendedType;

import org.w3c.dom.Node;

public class Titulo extends ArrayAbstractTypeImpl implements ExtendedType {
    /**
     * These nineteen entries are passed in this order, so inserting or moving one shifts every
     * later position the base class receives.
     */
    private static final String[] TYPES = {
        "localPagamento","dataVencimento","dataDocumento",
        "numeroDocumento","especieDocumento","aceite",
        "dataProcessamento","nossoNumero","dvNossoNumero",
        "carteira","convenio","contaRelacionamento",
        "agenciaRelacionamento","cliente",
        "IOS","operacao","codFornAgencia","dvCodFornAgencia","valor"};
    public Titulo(){super("BL5","titulo",TYPES);}
    @Override public boolean isChildOf(Node node) { return node.getNodeName().equals("boleto"); }
}
