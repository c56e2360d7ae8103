/*
 * Acts as the JAX-WS client factory for the workflow service. The no-argument constructor builds
 * the service from a WSDL URL fixed when the class loads, and getWorkflowWSPort returns a
 * WorkflowWS proxy for the WorkflowWSPort port. The two-argument constructor lets a caller supply
 * a different WSDL location and service name.
 */
package com.telnolia.sped.ws.workflow;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "WorkflowWSService", targetNamespace = "http://workflow.ws.sped.telnolia.com/", wsdlLocation = "http://localhost:9090/sped/workflow?WSDL")
public class WorkflowWSService extends Service {

    private final static URL WORKFLOWWSSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(WorkflowWSService.class.getName());

    static {
        URL url = null;
        try {
            final URL baseUrl = WorkflowWSService.class.getResource(".");
            // The spec is an absolute http URL, so the base from getResource is ignored and the
            // result is that URL unchanged, even when the base is null.
            url = new URL(baseUrl, "http://localhost:9090/sped/workflow?WSDL");
        } catch (final MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:9090/sped/workflow?WSDL', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // If the URL could not be built, this stores null, and the no-argument constructor then
        // passes that null location to Service.
        WORKFLOWWSSERVICE_WSDL_LOCATION = url;
    }

    public WorkflowWSService(final URL wsdlLocation, final QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * The QName must name a service in the WSDL at the fixed location, so that WSDL has to be
     * reachable when this runs.
     */
    public WorkflowWSService() {
        super(WORKFLOWWSSERVICE_WSDL_LOCATION, new QName("http://workflow.ws.sped.telnolia.com/", "WorkflowWSService"));
    }

    /**
     *
     * @return returns WorkflowWS
     */
    @WebEndpoint(name = "WorkflowWSPort")
    public WorkflowWS getWorkflowWSPort() {
        // The proxy sends calls to the port address given in the WSDL unless the caller overrides
        // the endpoint address through its BindingProvider request context.
        return super.getPort(new QName("http://workflow.ws.sped.telnolia.com/", "WorkflowWSPort"), WorkflowWS.class);
    }

    /**
     *
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy. Supported features not in the <code>features</code> parameter will have their default values.
     * @return returns WorkflowWS
     */
    @WebEndpoint(name = "WorkflowWSPort")
    public WorkflowWS getWorkflowWSPort(final WebServiceFeature... features) {
        // The given features apply only to the proxy returned here; a feature the port does not
        // support makes getPort throw WebServiceException.
        return super.getPort(new QName("http://workflow.ws.sped.telnolia.com/", "WorkflowWSPort"), WorkflowWS.class, features);
    }

}
