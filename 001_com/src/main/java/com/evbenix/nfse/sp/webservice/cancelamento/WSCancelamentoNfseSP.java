/*
 * Abstract base for NFSe cancellation calls built on the inherited cancellation client, fixing the
 * SOAP action to the constructor's namespace plus "/cancelamentoNFe" and the operation name to
 * "CancelamentoNFe".
 */
package com.evbenix.nfse.sp.webservice.cancelamento;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

public abstract class WSCancelamentoNfseSP extends WSCancelamento {

    private final String namespaceSoapAction;

    public WSCancelamentoNfseSP(String url, Emitente emitente, EnDocumentType documentType, String serviceName, String operationName, String moduleName, String namespaceSoapAction) {
        super(url, emitente, documentType, serviceName, operationName, moduleName);
        this.namespaceSoapAction = namespaceSoapAction;
    }

    @Override
    protected String getSoapAction() {
        return namespaceSoapAction + "/cancelamentoNFe";
    }
    
    /**
     * Returns a fixed name whatever operationName was passed to the constructor, so subclasses and
     * callers of this method see only this value.
     */
    public String getOperationName(){
        return "CancelamentoNFe";
    }

}
